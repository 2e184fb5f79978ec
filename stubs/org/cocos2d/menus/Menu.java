/*
 * Stand-in for the cocos2d for Android engine, which no package registry serves. Written from the
 * game's own calls; it draws nothing.
 */
package org.cocos2d.menus;

import java.util.List;

import android.view.MotionEvent;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.types.CCPoint;

/**
 * A touch-enabled layer holding menu items. A touch that goes down and up on the same enabled,
 * visible item, where the menu stands now, activates that item; the item shows itself pressed
 * while the finger is on it.
 */
public class Menu extends Layer {
    private MenuItem pressed;

    public static Menu menu(MenuItem... items) {
        return new Menu(items);
    }

    protected Menu(MenuItem... items) {
        for (MenuItem item : items)
            addChild(item);
        setIsTouchEnabled(true);
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        pressed = itemAt(event);
        if (pressed == null)
            return false;
        pressed.setPressed(true);
        return true;
    }

    @Override
    public boolean ccTouchesMoved(MotionEvent event) {
        if (pressed == null)
            return false;
        pressed.setPressed(itemAt(event) == pressed);
        return true;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        MenuItem item = pressed;
        if (item == null)
            return false;
        pressed = null;
        item.setPressed(false);
        if (itemAt(event) == item)
            item.activate();
        return true;
    }

    /** The enabled, visible item under the touch, in this menu's own coordinates. */
    private MenuItem itemAt(MotionEvent event) {
        CCPoint point = Director.sharedDirector().convertToGL(event.getX(), event.getY());
        for (CocosNode node = this; node != null; node = node.getParent()) {
            point.x -= node.getPositionX();
            point.y -= node.getPositionY();
        }
        List<CocosNode> children = getChildren();
        for (int i = children.size() - 1; i >= 0; i--) {
            if (!(children.get(i) instanceof MenuItem))
                continue;
            MenuItem item = (MenuItem) children.get(i);
            if (item.isVisible() && item.isEnabled()
                    && Math.abs(point.x - item.getPositionX()) <= item.getWidth() * item.getScaleX() / 2
                    && Math.abs(point.y - item.getPositionY()) <= item.getHeight() * item.getScaleY() / 2)
                return item;
        }
        return null;
    }
}
