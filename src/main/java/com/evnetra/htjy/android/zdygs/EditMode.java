/*
 * Holds the editing modes as two constants with no extra fields or behavior.
 */
package com.evnetra.htjy.android.zdygs;

/**
 * 编辑模式
 */
public enum EditMode{
	mode_edit,mode_add_gs;
}
