/*
 * Holds a lazily created shared instance that turns a key, id and source into an entry from an
 * installed lookup object. It fills that entry with a payload, delay, attribute, flag, tag and
 * callback, then passes it on with the immediate flag. The lookup must be set through a(a) first;
 * until then every entry request returns null. Four volatile counters on the shared instance are
 * zeroed together by d().
 */
package com.igexin.b.a.b;

import com.igexin.b.a.d.a.a;

import java.util.concurrent.TimeUnit;

public class c extends com.igexin.b.a.d.f {
    a<String, Integer, b, e> f;
    private byte[] w;
    static c a_3;
    private byte[] v;
    public volatile long e;
    public volatile long b;
    public volatile long d;
    public volatile long c;

    /**
     * Creates the shared instance on the first call and returns that same instance on later calls.
     */
    public static c b() {
        if (a_3 == null) {
            a_3 = new c();
        }
        return a_3;
    }

    public void a(a<String, Integer, b, e> cache) {
        this.f = cache;
    }

    /**
     * Keeps the given bytes in v and the result of com.igexin.b.b.a.a on them in w, which a()
     * returns.
     */
    public void a(byte[] bytes) {
        this.v = bytes;
        this.w = com.igexin.b.b.a.a(bytes);
        if (this.w != null) {
        }
    }

    public byte[] a() {
        return this.w;
    }

    /**
     * Shortest form: no attribute (-1), no delay (-1), flag 0, and no tag, callback, code or
     * listener.
     */
    public e a(String key, int id, b source, Object payload, boolean immediate) {
        return a(key, id, source, payload, immediate, -1, -1L, (byte) 0, null, null);
    }

    public e a(String key, int id, b source, Object payload, boolean immediate, int attr, long delayMillis, byte flag, Object tag, com.igexin.b.a.d.a.c callback) {
        return a(key, id, source, payload, immediate, attr, delayMillis, flag, tag, callback, 0, null);
    }

    /**
     * Attaches a listener with its code but keeps attribute, delay, flag, tag and callback at the
     * short form's defaults.
     */
    public e a(String key, int id, b source, Object payload, boolean immediate, int code, com.igexin.b.a.d.a.f listener) {
        return a(key, id, source, payload, immediate, -1, -1L, (byte) 0, null, null, code, listener);
    }

    /**
     * Every overload ends here. Returns null without touching anything when no lookup is
     * installed, when the lookup yields no entry, or when the entry's r() is true; otherwise the
     * listener is attached only if non-null, then the entry is filled and handed on.
     */
    public e a(String key, int id, b source, Object payload, boolean immediate, int attr, long delayMillis, byte flag, Object tag, com.igexin.b.a.d.a.c callback, int code, com.igexin.b.a.d.a.f listener) {
        if (this.f == null) {
            return null;
        }
        e entry = this.f.a(key, id, source);
        if (entry == null || entry.r()) {
            return null;
        }
        if (listener != null) {
            entry.a(code, listener);
        }
        a(entry, payload, immediate, attr, delayMillis, flag, tag, callback);
        return entry;
    }

    boolean a(e entry, Object payload, boolean immediate, int attr, long delayMillis, byte flag, Object tag, com.igexin.b.a.d.a.c callback) {
        entry.c = payload;
        // The delay is read in milliseconds; overloads without a delay pass -1.
        entry.a(delayMillis, TimeUnit.MILLISECONDS);
        entry.x = attr;
        entry.a(flag);
        entry.C = tag;
        entry.a(callback);
        // The result comes from the inherited two-argument a; the public overloads drop it and
        // return the entry instead.
        return a(entry, immediate);
    }

    /**
     * Works on the shared field directly, so b() must have run first.
     */
    public static void d() {
        a_3.b = 0L;
        a_3.d = 0L;
        a_3.c = 0L;
        a_3.e = 0L;
    }

    public final void c() {
        f();
    }
}
