/*
 * Stand-in for the cocos2d for Android engine, which no package registry serves. Written from the
 * game's own calls; it draws nothing.
 */
package org.cocos2d.menus;

import org.cocos2d.nodes.Sprite;

/** A menu item shown by one image, and by a second one while it is pressed. */
public class MenuItemImage extends MenuItem {
    private final Sprite normal;
    private final Sprite selected;

    public static MenuItemImage item(String normalImage, String selectedImage) {
        return new MenuItemImage(normalImage, selectedImage, null, null);
    }

    public static MenuItemImage item(String normalImage, String selectedImage, Object target,
            String selector) {
        return new MenuItemImage(normalImage, selectedImage, target, selector);
    }

    protected MenuItemImage(String normalImage, String selectedImage, Object target,
            String selector) {
        super(target, selector);
        normal = Sprite.sprite(normalImage);
        selected = Sprite.sprite(selectedImage);
        width = normal.getWidth();
        height = normal.getHeight();
        selected.setVisible(false);
        addChild(normal);
        addChild(selected);
    }

    @Override
    void setPressed(boolean pressed) {
        normal.setVisible(!pressed);
        selected.setVisible(pressed);
    }
}
