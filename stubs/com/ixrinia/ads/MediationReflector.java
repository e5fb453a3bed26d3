/*
 * Stand-in for the ad wrapper's mediation reflector (an ad service): reflection is off with no
 * remote config; invokeMethod calls the named method.
 */
package com.ixrinia.ads;

public final class MediationReflector {
    private static final MediationReflector INSTANCE = new MediationReflector();
    public Object reflectTarget;

    public static MediationReflector getInstance() {
        return INSTANCE;
    }

    public boolean isReflectionEnabled() {
        return false;
    }

    public static Object invokeMethod(Object target, String className, String method, Class<?>[] types, Object[] args) {
        try {
            return Class.forName(className).getMethod(method, types).invoke(target, args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
