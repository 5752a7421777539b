/*
 * Stand-in for the Mojito image viewer's ViewParams (outside image-preview library, not served):
 * where an original view sits on screen, so the preview can open from it.
 */
package net.mikaelzero.mojito.bean;

public class ViewParams {
    public int left;
    public int top;
    public int width;
    public int height;

    public int getLeft() { return left; }
    public void setLeft(int left) { this.left = left; }
    public int getTop() { return top; }
    public void setTop(int top) { this.top = top; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
}
