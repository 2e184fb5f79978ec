/*
 * Stand-in for the cocos2d for Android engine, which no package registry serves. Written from the
 * game's own calls; it draws nothing.
 */
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2d.actions.base.Action;

/** Calls the public method of that name, with no arguments, on the given object. */
public class CallFunc extends Action {
    private final Object receiver;
    private final String selector;

    public static CallFunc action(Object target, String selector) {
        return new CallFunc(target, selector);
    }

    protected CallFunc(Object target, String selector) {
        super(0);
        receiver = target;
        this.selector = selector;
    }

    @Override
    public void update(float t) {
        execute();
    }

    public void execute() {
        try {
            Method method = receiver.getClass().getMethod(selector);
            method.setAccessible(true);
            method.invoke(receiver);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot call " + selector + "()", e);
        }
    }
}
