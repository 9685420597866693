package com.zenbenia.host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Native-engine stand-in: the one record of every call the Java side makes into the native
 * libraries (class, method, arguments, in order). The shadows in this package write it; the start
 * and the tests read it.
 */
public final class NativeCalls {
    /** One call into native code. */
    public static final class Call {
        public final String owner;
        public final String method;
        public final Object[] args;

        Call(String owner, String method, Object[] args) {
            this.owner = owner;
            this.method = method;
            this.args = args;
        }

        public Object arg(int i) {
            return args[i];
        }

        @Override
        public String toString() {
            return owner + "." + method + Arrays.deepToString(args);
        }
    }

    private static final List<Call> CALLS = Collections.synchronizedList(new ArrayList<>());

    private NativeCalls() {
    }

    public static void record(Object owner, String method, Object... args) {
        String name = owner instanceof Class ? ((Class<?>) owner).getSimpleName() : owner.getClass().getSimpleName();
        CALLS.add(new Call(name, method, args));
    }

    public static List<Call> all() {
        synchronized (CALLS) {
            return new ArrayList<>(CALLS);
        }
    }

    /** The calls of one native method, in order. */
    public static List<Call> of(String method) {
        List<Call> out = new ArrayList<>();
        for (Call call : all()) {
            if (call.method.equals(method)) {
                out.add(call);
            }
        }
        return out;
    }

    /** The latest call of one native method, or null. */
    public static Call last(String method) {
        List<Call> calls = of(method);
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    public static void clear() {
        CALLS.clear();
    }
}
