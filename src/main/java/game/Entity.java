package game;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Base for anything drawn from an image. (x, y) is the image centre, not its top-left corner.
 */
public abstract class Entity {

    protected int x;
    protected int y;

    protected Image image;

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Reads the size from the image, so image must be set. GameObject overrides both sizes with
     * SIZE.
     */
    public int getWidth() {
        return image.getWidth(null);
    }
    public int getHeight() {
        return image.getHeight(null);
    }

    public void draw(Graphics g) {
        // Converts centre to top-left. For example, x = 125 with width 50 draws from x = 100.
        int correctedX = x - getWidth()/2;
        int correctedY = y - getHeight()/2;
        g.drawImage(image, correctedX, correctedY, null);
    }

    /**
     * Transform Image to BufferedImage
     * @param img to transform
     * @return BufferedImage
     */
    private BufferedImage getBufferedImage(Image img) {
        // Copies the image, alpha included, into a BufferedImage so that single pixels can be read with getRGB.
        BufferedImage bufferedImage = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);
        Graphics g = bufferedImage.createGraphics();
        g.drawImage(img, 0, 0, null);
        g.dispose();
        return bufferedImage;
    }

    /**
     * Check if pixel at (x,y) is transparent
     * @param img image
     * @param x x-coordinate
     * @param y y-coordinate
     * @return true if pixel is transparant or lies outside the image
     */
    private boolean isTransparent(BufferedImage img,int x, int y){
        // Coordinates outside the image count as transparent, so an offset beyond either image
        // never registers a hit.
        if (x < 0 || x >= img.getWidth() || y < 0 || y >= img.getHeight()){
            return true;
        }
        int pixel = img.getRGB(x, y);
        // Only the alpha byte is tested. Alpha 0 means transparent, whatever the colour bits hold.
        return (pixel& 0xff000000)==0x00000000;
    }

    /**
     * Does a cheap bounding-box test first, then a per-pixel test over the overlap rectangle. With
     * widths 50 and 50, centres more than 50 apart in x never collide.
     */
    public boolean collidesWith(Entity other) {

        // bounding boxes don't overlap
        if (Math.abs(this.x - other.x) > (this.getWidth() + other.getWidth())/2 || Math.abs(this.y - other.y) > (this.getHeight()+other.getHeight()) /2) {return false;}

        // check the pixels within the overlapping area

        if (image!=null && other.image!=null){

            BufferedImage bufferedImageA = getBufferedImage(image);
            BufferedImage bufferedImageB = getBufferedImage(other.image);

            // Each point is read at its offset from the top-left corner of its own image.
            int leftA = this.x - this.getWidth()/2, topA = this.y - this.getHeight()/2;
            int leftB = other.x - other.getWidth()/2, topB = other.y - other.getHeight()/2;

            int startX = Math.max(leftA, leftB);
            int startY = Math.max(topA, topB);
            int stopX = Math.min(this.x + this.getWidth()/2, other.x + other.getWidth()/2);
            int stopY = Math.min(this.y + this.getHeight()/2, other.y + other.getHeight()/2);

            for (int i = startY; i <= stopY; i++){
                for(int j = startX; j <= stopX; j++){
                    if(!isTransparent(bufferedImageA,j - leftA,i - topA) &&  !isTransparent(bufferedImageB, j - leftB,i - topB )){
                        return true;
                    }
                }
            }
            return false;
        }

        // A missing image on either side means no collision, even when the boxes overlap.
        return false;
    }

}
