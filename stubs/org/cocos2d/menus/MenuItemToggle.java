/*
 * Stand-in for the cocos2d for Android engine, which no package registry serves. Written from the
 * game's own calls; it draws nothing.
 */
package org.cocos2d.menus;

/**
 * A menu item that shows one of its items at a time; each activation steps to the next one (back
 * to the first after the last), then calls the target.
 */
public class MenuItemToggle extends MenuItem {
    private final MenuItem[] items;
    private int selectedIndex;

    public static MenuItemToggle item(Object target, String selector, MenuItem... items) {
        return new MenuItemToggle(target, selector, items);
    }

    protected MenuItemToggle(Object target, String selector, MenuItem... items) {
        super(target, selector);
        this.items = items;
        for (MenuItem item : items)
            addChild(item);
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        for (int i = 0; i < items.length; i++)
            items[i].setVisible(i == index);
        width = items[index].getWidth();
        height = items[index].getHeight();
    }

    @Override
    void setPressed(boolean pressed) {
        items[selectedIndex].setPressed(pressed);
    }

    @Override
    void activate() {
        if (isEnabled()) {
            setSelectedIndex((selectedIndex + 1) % items.length);
            super.activate();
        }
    }
}
