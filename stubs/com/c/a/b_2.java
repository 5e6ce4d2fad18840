/*
 * Stand-in for com.c.a.b_2, an obfuscated outside event bus that events/SingletonHolder keeps one
 * instance of (beside the MessageEvent and QQLoginEvent types). No registry serves it under this
 * name. The QQ and Weibo login screens post their login events to it; nothing in the app
 * registers a subscriber, so a post reaches no one.
 */
package com.c.a;

public class b_2 {

    /** Hands the event to the registered subscribers: none register in this app. */
    public void post(Object event) {
    }
}
