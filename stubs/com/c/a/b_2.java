/*
 * Stand-in for com.c.a.b_2, an obfuscated outside class that events/SingletonHolder keeps one
 * instance of (beside the MessageEvent and QQLoginEvent types). No registry serves it under this
 * name and nothing calls a member on it, so the stand-in is only constructible.
 */
package com.c.a;

public class b_2 {
}
