/*
 * Checks the game's rules one at a time, without a window: how layers are generated and scrolled,
 * which picture a pipe gets, removing pickups, pixel-based collision and the score bands of the
 * game-over background. Tests that build GameObjects first set the static PlayPanel.generator,
 * because it decides each layer's cells. They reuse GameTest.scripted and GameTest.paint.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Random;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on, each on its own. */
class RulesTest {

    /**
     * Counts the cells equal to any of the given items, so several items give their combined
     * count.
     */
    static long count(GridItem[] layer, GridItem... items) {
        return Arrays.stream(layer).filter(Arrays.asList(items)::contains).count();
    }

    @Test
    void layersStartEmptyHoldThreePipesAndDropOffTheBottom() {
        // A fixed seed makes the random layers repeat from run to run.
        PlayPanel.generator = new Random(7);
        GameObjects objects = new GameObjects(175, 0, 550, 900);
        objects.next();
        GridItem[] bottom = objects.grid.get(0);
        assertEquals(11, count(bottom, GridItem.EMPTY));
        for (int tick = 0; tick < 600; tick++) objects.next();
        // contains on arrays compares identity, so this checks that the first layer's own array
        // has left the grid after 600 ticks.
        assertFalse(objects.grid.contains(bottom));
        for (GridItem[] layer : objects.grid) {
            assertEquals(3, count(layer, GridItem.PIPE));
            assertTrue(count(layer, GridItem.BOOK) <= 1);
            assertTrue(count(layer, GridItem.BEER, GridItem.ENERGYDRINK) <= 2);
        }
    }

    @Test
    void aPipeTakesThePieceThatJoinsItsNeighbours() {
        // Index bits: 1 top, 2 right, 4 bottom, 8 left.
        String[] pieces = {null, "endingOnder", "endingLinks", "bendRO", "endingBoven", "middleVer", "bendRB",
                "tIntersectionRechts", "endingRechts", "bendLO", "middleHor", "tIntersectionBoven", "bendLB",
                "tIntersectionLinks", "tIntersectionOnder", "xIntersection"};
        for (int n = 0; n < 16; n++) {
            // The bits of n feed the constructor in the order top, right, bottom, left; for
            // example, n = 6 sets right and bottom and expects bendRB.
            Pipe pipe = new Pipe(0, 0, (n & 1) != 0, (n & 2) != 0, (n & 4) != 0, (n & 8) != 0);
            // assertSame needs the loader to return the identical image object for a file loaded
            // twice.
            assertSame(pieces[n] == null ? null : ImageHelper.loadImage(pieces[n] + ".png"), pipe.image, "neighbours " + n);
        }
    }

    @Test
    void removingAPickupClearsOnlyItsOwnCell() {
        PlayPanel.generator = GameTest.scripted(new int[] {8, 9, 10, 1, 5, 0, 0, 13, 1, 14});
        GameObjects objects = new GameObjects(175, 0, 550, 900);
        for (int tick = 0; tick < 200; tick++) objects.next();
        // Removes every game object the grid produced.
        for (GameObject obj : objects.objects) obj.remove(objects);
        // Skips the first and last layers; each one in between must keep its 3 pipes, with every
        // other of its 11 cells empty.
        for (int i = 1; i < objects.grid.size() - 1; i++) {
            assertEquals(3, count(objects.grid.get(i), GridItem.PIPE));
            assertEquals(8, count(objects.grid.get(i), GridItem.EMPTY));
        }
        assertEquals(1, count(objects.grid.get(objects.grid.size() - 1), GridItem.BOOK));
    }

    @Test
    void overlappingPicturesCollideFromEverySideButNotWhereTransparent() {
        Book book = new Book(100, 100, 0, 0);
        for (int[] side : new int[][] {{30, 0}, {-30, 0}, {0, 30}, {0, -30}}) {
            assertTrue(book.collidesWith(new Book(100 + side[0], 100 + side[1], 0, 0)), Arrays.toString(side));
        }
        // Offset 50 to the left does not overlap, nor does offset 51 downward.
        assertFalse(book.collidesWith(new Book(50, 100, 0, 0)));
        assertFalse(book.collidesWith(new Book(100, 151, 0, 0)));
        BufferedImage leftHalf = new BufferedImage(50, 50, BufferedImage.TYPE_INT_ARGB);
        // An ARGB image starts fully transparent, so only the filled left 25 columns are opaque.
        leftHalf.getGraphics().fillRect(0, 0, 25, 50);
        book.image = leftHalf;
        // The book at 60 overlaps columns 100 to 110, inside the opaque half that ends at 125.
        assertTrue(book.collidesWith(new Book(60, 100, 0, 0)));
        // The book at 140 overlaps only columns 140 to 150, which lie in the transparent half from
        // 125 on.
        assertFalse(book.collidesWith(new Book(140, 100, 0, 0)), "only the transparent half overlaps");
    }

    @Test
    void gameOverBackgroundFollowsTheScoreBand() {
        int[] colours = IntStream.of(49999, 50000, 59999, 60000, 149999, 150000).map(score -> {
            // Built with a null parent and painted off screen; pixel (10,10) stands for the
            // background.
            GameOver gameOver = new GameOver(null, score);
            gameOver.setSize(900, 900);
            return GameTest.paint(gameOver).getRGB(10, 10);
        }).toArray();
        assertEquals(colours[1], colours[2]);
        assertEquals(colours[3], colours[4]);
        // Scores within one band share a colour, and the four bands split at 50000, 60000 and
        // 150000 each get a different one.
        assertEquals(4, IntStream.of(colours[0], colours[1], colours[3], colours[5]).distinct().count());
    }
}
