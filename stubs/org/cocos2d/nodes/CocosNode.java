/*
 * Stand-in for the cocos2d for Android engine, which no package registry serves. Written from the
 * game's own calls; it draws nothing, but keeps the node tree, actions and timers the game runs on.
 */
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.Action;

/**
 * A node of the scene tree: position, scale, visibility, z-order, content size, children, and the
 * actions and named timers that the Director steps each frame while the node is running.
 */
public class CocosNode {
    private final List<CocosNode> children = new ArrayList<>();
    private final List<Action> actions = new ArrayList<>();
    private final Map<String, Timer> timers = new LinkedHashMap<>();
    private CocosNode parent;
    private int zOrder;
    private float x, y;
    private float scaleX = 1, scaleY = 1;
    private boolean visible = true;
    boolean running;
    /** Content size, before scaling. */
    protected float width, height;

    public void addChild(CocosNode child) {
        addChild(child, 0);
    }

    public void addChild(CocosNode child, int z) {
        child.parent = this;
        child.zOrder = z;
        insert(child);
        if (running)
            child.onEnter();
    }

    /** The tag is accepted for the game's calls; nothing looks a child up by it. */
    public void addChild(CocosNode child, int z, int tag) {
        addChild(child, z);
    }

    public void reorderChild(CocosNode child, int z) {
        children.remove(child);
        child.zOrder = z;
        insert(child);
    }

    /** Keeps the children ordered by z, later ones last among equals. */
    private void insert(CocosNode child) {
        int i = children.size();
        while (i > 0 && children.get(i - 1).zOrder > child.zOrder)
            i--;
        children.add(i, child);
    }

    public void removeAllChildren(boolean cleanup) {
        for (CocosNode child : new ArrayList<>(children)) {
            if (running)
                child.onExit();
            if (cleanup) {
                child.stopAllActions();
                child.timers.clear();
            }
            child.parent = null;
        }
        children.clear();
    }

    public List<CocosNode> getChildren() {
        return children;
    }

    public CocosNode getParent() {
        return parent;
    }

    public int getZOrder() {
        return zOrder;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getPositionX() {
        return x;
    }

    public float getPositionY() {
        return y;
    }

    public void setScale(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    public void setScaleX(float scale) {
        scaleX = scale;
    }

    public void setScaleY(float scale) {
        scaleY = scale;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void runAction(Action action) {
        action.start(this);
        actions.add(action);
    }

    public void stopAllActions() {
        actions.clear();
    }

    /** Calls this node's public method {@code name(float dt)} every interval seconds while running. */
    public void schedule(String name, float interval) {
        try {
            Method method = getClass().getMethod(name, float.class);
            method.setAccessible(true);
            timers.put(name, new Timer(method, interval));
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("no method " + name + "(float) to schedule", e);
        }
    }

    public void unschedule(String name) {
        timers.remove(name);
    }

    public void onEnter() {
        running = true;
        for (CocosNode child : new ArrayList<>(children))
            child.onEnter();
    }

    public void onExit() {
        running = false;
        for (CocosNode child : new ArrayList<>(children))
            child.onExit();
    }

    /**
     * One frame for this node and its children: actions advance by dt and each timer fires once
     * for every whole interval that has passed. Called by the Director while the node runs.
     */
    public void step(float dt) {
        if (!running)
            return;
        for (Action action : new ArrayList<>(actions)) {
            if (!actions.contains(action))
                continue;
            action.step(dt);
            if (action.isDone())
                actions.remove(action);
        }
        for (Map.Entry<String, Timer> entry : new ArrayList<>(timers.entrySet())) {
            Timer timer = entry.getValue();
            timer.elapsed += dt;
            while (timer.elapsed >= timer.interval && running && timers.get(entry.getKey()) == timer) {
                timer.elapsed -= timer.interval;
                timer.fire(this);
            }
        }
        for (CocosNode child : new ArrayList<>(children))
            child.step(dt);
    }

    private static final class Timer {
        final Method method;
        final float interval;
        float elapsed;

        Timer(Method method, float interval) {
            this.method = method;
            this.interval = interval;
        }

        void fire(CocosNode node) {
            try {
                method.invoke(node, interval);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
