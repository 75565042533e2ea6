/*
 * A grid pipe cell whose image shows how it joins its neighbours. GameObjects builds one per PIPE
 * cell each frame and passes four flags for the cells above, right, below and left; the
 * constructor maps each of the 16 flag combinations to one image. Applying a pipe does nothing,
 * and remove leaves the grid unchanged.
 */
package game;

import java.awt.Image;

public class Pipe extends GameObject {

    /**
     * Cell size for the whole grid: GameObjects uses Pipe.SIZE for the column count and layer
     * spacing, and it equals GameObject.SIZE, which it hides.
     */
    public static final int SIZE = 50;

    private static final Image endingBoven = ImageHelper.loadImage("endingBoven.png");
    private static final Image endingOnder = ImageHelper.loadImage("endingOnder.png");
    private static final Image endingLinks = ImageHelper.loadImage("endingLinks.png");
    private static final Image endingRechts = ImageHelper.loadImage("endingRechts.png");
    private static final Image middleHor = ImageHelper.loadImage("middleHor.png");
    private static final Image middleVer = ImageHelper.loadImage("middleVer.png");
    private static final Image xIntersection = ImageHelper.loadImage("xIntersection.png");
    private static final Image tIntersectionBoven = ImageHelper.loadImage("tIntersectionBoven.png");
    private static final Image tIntersectionOnder = ImageHelper.loadImage("tIntersectionOnder.png");
    private static final Image tIntersectionLinks = ImageHelper.loadImage("tIntersectionLinks.png");
    private static final Image tIntersectionRechts = ImageHelper.loadImage("tIntersectionRechts.png");
    private static final Image bendLB = ImageHelper.loadImage("bendLB.png");
    private static final Image bendRB = ImageHelper.loadImage("bendRB.png");
    private static final Image bendLO = ImageHelper.loadImage("bendLO.png");
    private static final Image bendRO = ImageHelper.loadImage("bendRO.png");


    /**
     * Only the position is set; gridX and gridY stay at 0, and this class's remove does not read
     * them.
     */
    public Pipe(int x, int y, boolean topNeighbour, boolean rightNeighbour, boolean bottomNeighbour, boolean leftNeighbour) {
        setPosition(x,y);

        // Each of the 16 combinations of four flags matches exactly one branch, e.g. neighbours
        // left and below only gives bendLB. A pipe with no pipe neighbour gets a null image;
        // Entity.collidesWith then stops after the bounding-box test and returns false.
        if(topNeighbour && rightNeighbour && bottomNeighbour && leftNeighbour){ image = xIntersection;}
        else if(!topNeighbour && rightNeighbour && bottomNeighbour && leftNeighbour){ image = tIntersectionOnder;}
        else if(topNeighbour && !rightNeighbour && bottomNeighbour && leftNeighbour){ image = tIntersectionLinks;}
        else if(topNeighbour && rightNeighbour && !bottomNeighbour && leftNeighbour){ image = tIntersectionBoven;}
        else if(topNeighbour && rightNeighbour && bottomNeighbour && !leftNeighbour){ image = tIntersectionRechts;}
        else if(!topNeighbour && rightNeighbour && !bottomNeighbour && leftNeighbour){ image = middleHor;}
        else if(topNeighbour && !rightNeighbour && bottomNeighbour && !leftNeighbour){ image = middleVer;}
        else if(!topNeighbour && !rightNeighbour && bottomNeighbour && leftNeighbour){ image = bendLB;}
        else if(!topNeighbour && rightNeighbour && bottomNeighbour && !leftNeighbour){ image = bendRB;}
        else if(topNeighbour && !rightNeighbour && !bottomNeighbour && leftNeighbour){ image = bendLO;}
        else if(topNeighbour && rightNeighbour && !bottomNeighbour && !leftNeighbour){ image = bendRO;}
        else if(!topNeighbour && !rightNeighbour && !bottomNeighbour && !leftNeighbour){image = null;}
        else if(!topNeighbour && !rightNeighbour && !bottomNeighbour && leftNeighbour){ image = endingRechts;}
        else if(topNeighbour && !rightNeighbour && !bottomNeighbour && !leftNeighbour){ image = endingOnder;}
        else if(!topNeighbour && rightNeighbour && !bottomNeighbour && !leftNeighbour){ image = endingLinks;}
        else if(!topNeighbour && !rightNeighbour && bottomNeighbour && !leftNeighbour){  image = endingBoven;}
    }

    /**
     * Empty: applying a pipe leaves the PlayPanel's score and flags unchanged.
     */
    @Override
    public void apply(PlayPanel playPanel) {
    }

    /**
     * Empty, so the cell stays PIPE and the pipe is rebuilt on the next frame.
     */
    @Override
    public void remove(GameObjects gameObjects) {

    }
}
