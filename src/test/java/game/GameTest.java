/*
 * Plays the game through its own window on the Swing event thread. Each test opens the window with
 * VUBattle.main, clicks buttons found by their text and sends key presses to the shown panel. It
 * then reads the outcome by painting that panel into an image and scanning for known colours, or
 * by logging the text it draws. The static PlayPanel.generator is replaced before a game starts,
 * so the scripted arrays decide what each new grid layer holds. Waits are polls with a deadline,
 * not fixed sleeps. The class also has a main method, so one test can run the program in a
 * separate JVM.
 */
package game;

import static java.awt.event.KeyEvent.VK_RIGHT;
import static java.awt.event.KeyEvent.VK_UP;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.DebugGraphics;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs as a player does them: the window that main opens, its real buttons and arrow keys,
 * the play panel's own timer, and what the panels show. PlayPanel.generator is scripted so that
 * each layer of the grid holds known cells; the player starts in column 5.
 */
class GameTest {
    /**
     * Colours are 24-bit RGB without alpha; lowest and player compare them against pixels masked
     * with 0xffffff.
     */
    static final int PIPE = 0x303030, BOOK = 0x8b4513, BEER = 0xf0b400, ENERGY = 0x00b4b4, PLAYER = 0x1e46e6;
    /** Grid cells drawn per layer: three pipes, the book flag (and its column), two power-up cells with their roll. */
    static final int[] PIPES_RIGHT = {8, 9, 10, 0, 0, 0, 1, 0}, PIPES_AHEAD = {4, 5, 6, 0, 0, 0, 1, 0};

    /**
     * Static so that the static helpers and main share it; open sets it and shown reads the
     * current panel from its first child.
     */
    static VUBattle hoofdpaneel;

    @BeforeEach
    void open() throws Exception {
        // A fresh unscripted generator, so a scripted one left by an earlier test cannot shape
        // this game.
        PlayPanel.generator = new Random();
        onEdt(() -> {
            VUBattle.main(new String[0]);
            // Takes the first showing frame, which is expected to be the only one because close
            // disposes every frame after each test; get throws if none is showing.
            Frame window = Arrays.stream(Frame.getFrames()).filter(Frame::isShowing).findFirst().get();
            return hoofdpaneel = (VUBattle) ((JFrame) window).getContentPane();
        });
    }

    @AfterEach
    void close() throws Exception {
        // A running game is given up first, so its timer stops before the frames are disposed.
        if (onEdt(() -> shown() instanceof PlayPanel)) click("Give up, dumbass");
        onEdt(() -> { for (Frame f : Frame.getFrames()) f.dispose(); return null; });
    }

    @Test
    void mainOpensTheMenuWindow() throws Exception {
        JFrame window = (JFrame) SwingUtilities.getWindowAncestor(hoofdpaneel);
        assertEquals("Mijn Project", window.getTitle());
        assertEquals(new Dimension(900, 900), window.getSize());
        assertTrue(shown() instanceof MenuPanel);
    }

    @Test
    void menuOpensTheInstructionsAndAGame() throws Exception {
        click("How to play");
        assertTrue(shown() instanceof InstructionPanel);
        click("Back to menu");
        assertTrue(shown() instanceof MenuPanel);
        click("Start to study!");
        assertTrue(shown() instanceof PlayPanel);
    }

    @Test
    void instructionsStartAGame() throws Exception {
        click("How to play");
        click("Start to study");
        assertTrue(shown() instanceof PlayPanel);
    }

    @Test
    void eachTickScrollsTheGridDownAndAddsOneToTheScore() throws Exception {
        PlayPanel.generator = scripted(new int[] {8, 9, 10, 1, 5, 0, 0, 13, 1, 14});
        click("Start to study!");
        // Waits until the beer colour has scrolled below row 40, clear of the button at the top.
        waitFor("the grid below the button", () -> lowest(screen(), BEER) > 40);
        // Image and score are read in one event-thread call, so they belong to the same moment.
        Object[] first = onEdt(() -> new Object[] {screen(), score()});
        waitFor("ten ticks", () -> score() > (int) first[1] + 10);
        Object[] later = onEdt(() -> new Object[] {screen(), score()});
        // The score gains one per tick, so the score difference counts the ticks between the two
        // snapshots.
        int ticks = (int) later[1] - (int) first[1];
        for (int colour : new int[] {PIPE, BOOK, BEER, ENERGY}) {
            // Every kind of cell must move down exactly 2 pixels per tick; for example, 12 ticks
            // shift each colour's lowest row by 24.
            assertEquals(2 * ticks, lowest((BufferedImage) later[0], colour) - lowest((BufferedImage) first[0], colour));
        }
    }

    @Test
    void heldArrowKeysMoveThePlayerWithinItsBounds() throws Exception {
        PlayPanel.generator = scripted(new int[] {0, 1, 2, 0, 3, 0, 4, 0});
        click("Start to study!");
        press(VK_RIGHT);
        press(VK_UP);
        waitFor("the player in the top right corner", () -> player().equals(new Point(725, 50)));
        // With both keys still held, a further 300 ms must not move the player past the corner it
        // reached.
        Thread.sleep(300);
        assertEquals(new Point(725, 50), onEdt(GameTest::player));
    }

    @Test
    void catchingABookAdds200() throws Exception {
        PlayPanel.generator = scripted(new int[] {8, 9, 10, 1, 5, 0, 0, 0, 1, 0});
        click("Start to study!");
        press(VK_UP);
        // A one-element array, so the lambda can keep the score from the previous poll.
        int[] last = {0};
        waitFor("a jump of 200 in the score", () -> {
            // Only a single jump of at least 200 between two polls passes, not the score's steady
            // climb.
            int jump = score() - last[0];
            last[0] = score();
            return jump >= 200;
        });
    }

    @Test
    void aBeerSwapsTheArrowKeysFor5Seconds() throws Exception {
        // The first layer comes from the first array and every later layer from PIPES_RIGHT.
        PlayPanel.generator = scripted(new int[] {8, 9, 10, 0, 5, 14, 0, 14}, PIPES_RIGHT);
        // Thread count before the game, so leftover timer threads show up at the end.
        int threads = Thread.getAllStackTraces().size();
        click("Start to study!");
        press(VK_UP);
        // The DebugGraphics log quotes each drawn string, so the quotes match whole drawn texts.
        waitFor("You're drunk!", () -> drawnText().contains("\"You're drunk!\""));
        long caught = System.currentTimeMillis();
        int y = onEdt(GameTest::player).y;
        // Up is still held, so while drunk the player must move down by more than 20 pixels.
        waitFor("up to move the player down", () -> player().y > y + 20);
        waitFor("the beer to wear off", () -> !drawnText().contains("You're drunk!"));
        // More than 4000 ms since the message first appeared, allowing for polling delay on a
        // 5-second effect.
        assertTrue(System.currentTimeMillis() - caught > 4000);
        int low = onEdt(GameTest::player).y;
        waitFor("up to move the player up again", () -> player().y < low - 20);
        assertTrue(Thread.getAllStackTraces().size() < threads + 5, "a timer thread per frame for the beer left in column 0");
    }

    @Test
    void anEnergyDrinkMakesPipesHarmlessFor5Seconds() throws Exception {
        PlayPanel.generator = scripted(new int[] {8, 9, 10, 0, 5, 13, 0, 0}, PIPES_AHEAD);
        int threads = Thread.getAllStackTraces().size();
        click("Start to study!");
        press(VK_UP);
        waitFor("you have energy!", () -> drawnText().contains("\"you have energy!\""));
        long caught = System.currentTimeMillis();
        // The pipes ahead only end the game once the effect has run out, which the next line
        // checks by time.
        waitFor("the game over", () -> shown() instanceof GameOver);
        assertTrue(System.currentTimeMillis() - caught > 4000);
        assertTrue(Thread.getAllStackTraces().size() < threads + 5, "a timer thread per frame");
    }

    @Test
    void touchingAPipeStopsTheGameAndShowsTheScore() throws Exception {
        PlayPanel game = playUntilGameOver();
        String score = assertStopped(game);
        // The score after the 7-character "Score: " prefix must appear on the game-over panel as a
        // label with a leading space.
        assertTrue(onEdt(() -> Arrays.stream(shown().getComponents())
                .anyMatch(c -> c instanceof JLabel && ((JLabel) c).getText().equals(" " + score.substring(7)))));
        // A GameOver for score 0, painted off screen, gives the background that this short game's
        // score is expected to share; pixel (10,10) is taken as background.
        GameOver none = new GameOver(hoofdpaneel, 0);
        none.setSize(900, 900);
        assertEquals(onEdt(() -> paint(none).getRGB(10, 10)), onEdt(() -> screen().getRGB(10, 10)));
    }

    @Test
    void gameOverPlaysAgain() throws Exception {
        playUntilGameOver();
        click("Play again!");
        // The instanceof check comes first because score casts the shown panel to PlayPanel; a
        // score above 0 shows that the new game's timer runs.
        waitFor("a new game's score", () -> shown() instanceof PlayPanel && score() > 0);
    }

    @Test
    void gameOverGoesBackToTheMenu() throws Exception {
        playUntilGameOver();
        click("Back to menu");
        assertTrue(shown() instanceof MenuPanel);
    }

    @Test
    void givingUpReturnsToTheMenuAndStopsTheGame() throws Exception {
        click("Start to study!");
        // The panel is kept so that its score can still be checked after it leaves the window.
        PlayPanel game = (PlayPanel) shown();
        waitFor("a few ticks", () -> score() > 5);
        click("Give up, dumbass");
        assertTrue(shown() instanceof MenuPanel);
        assertStopped(game);
    }

    @Test
    void theAppletShowsTheMenu() throws Exception {
        VUBattleApplet applet = onEdt(VUBattleApplet::new);
        onEdt(() -> { applet.init(); return null; });
        assertTrue(((VUBattle) applet.getContentPane()).getComponent(0) instanceof MenuPanel);
    }

    @Test
    void quittingEndsTheProgramAfterAGame() throws Exception {
        // Starts this class's main in a new JVM with the same java binary and class path;
        // inheritIO passes its output through.
        Process program = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), GameTest.class.getName()).inheritIO().start();
        boolean ended = program.waitFor(60, TimeUnit.SECONDS);
        // Kills the process if it outlived the 60-second wait, so no stray JVM remains.
        program.destroyForcibly();
        assertTrue(ended, "the program still runs after 'Exit game'");
        assertEquals(0, program.exitValue());
    }

    /** The program as quittingEndsTheProgramAfterAGame runs it: a game with beer in it, given up, then "Exit game". */
    public static void main(String[] args) throws Exception {
        // No JUnit runs here, so the window is opened by calling open directly.
        new GameTest().open();
        PlayPanel.generator = scripted(new int[] {8, 9, 10, 0, 5, 14, 6, 13});
        click("Start to study!");
        // Quitting happens only once a beer is on screen, so a beer's effect may be pending.
        waitFor("a beer on screen", () -> lowest(screen(), BEER) > 0);
        click("Give up, dumbass");
        click("Exit game");
    }

    static PlayPanel playUntilGameOver() throws Exception {
        // Every layer holds pipes ahead, so holding up drives the player into one.
        PlayPanel.generator = scripted(PIPES_AHEAD);
        click("Start to study!");
        PlayPanel game = (PlayPanel) shown();
        press(VK_UP);
        waitFor("the game over", () -> shown() instanceof GameOver);
        return game;
    }

    /** Returns the game's score label once it has stayed the same for a while: its timer has stopped. */
    static String assertStopped(PlayPanel game) throws Exception {
        String score = onEdt(() -> game.scoreLabel.getText());
        // Reads the label twice, 200 ms apart; a still-running timer would change the score in
        // between.
        Thread.sleep(200);
        assertEquals(score, onEdt(() -> game.scoreLabel.getText()));
        return score;
    }

    /** A generator whose nextInt draws the first layers' cells from layers in turn, and every later layer's from the last. */
    static Random scripted(int[]... layers) {
        return new Random() {
            // layer counts the arrays used up so far and keeps growing; n is the position within
            // the current array.
            int layer, n;

            @Override
            public int nextInt(int bound) {
                // Math.min holds the last array once layer passes it; for example, scripted(a, b)
                // gives a's values for the first layer and b's for every later one.
                int[] cells = layers[Math.min(layer, layers.length - 1)];
                // The bound is ignored; the scripted values are returned as they stand.
                int value = cells[n++];
                if (n == cells.length) {
                    layer++;
                    n = 0;
                }
                return value;
            }
        };
    }

    static <T> T onEdt(Callable<T> call) throws Exception {
        // Runs the call directly when already on the event thread, since invokeAndWait throws an
        // Error when called from it.
        if (SwingUtilities.isEventDispatchThread()) return call.call();
        FutureTask<T> task = new FutureTask<>(call);
        SwingUtilities.invokeAndWait(task);
        // An exception thrown inside the call comes back wrapped in an ExecutionException.
        return task.get();
    }

    static void waitFor(String what, Callable<Boolean> done) throws Exception {
        // 30 seconds in all, checking on the event thread every 20 ms.
        long end = System.currentTimeMillis() + 30000;
        while (!onEdt(done)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("waited in vain for " + what);
            Thread.sleep(20);
        }
    }

    static JComponent shown() {
        return (JComponent) hoofdpaneel.getComponent(0);
    }

    static void click(String text) throws Exception {
        onEdt(() -> {
            for (Component c : shown().getComponents()) {
                // Only the shown panel's direct children are searched; doClick runs the button's
                // listeners at once on the event thread.
                if (c instanceof JButton && ((JButton) c).getText().equals(text)) {
                    ((JButton) c).doClick();
                    return null;
                }
            }
            throw new AssertionError("no button " + text);
        });
    }

    /** Presses the arrow key and holds it. */
    static void press(int code) throws Exception {
        onEdt(() -> {
            // Only KEY_PRESSED is sent and never a release, so the game sees the key as held; the
            // panel receives the event directly, whatever has focus.
            shown().dispatchEvent(new KeyEvent(shown(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code,
                    KeyEvent.CHAR_UNDEFINED));
            return null;
        });
    }

    static int score() {
        String text = ((PlayPanel) shown()).scoreLabel.getText();
        assertTrue(text.startsWith("Score: "), text);
        // "Score: " is 7 characters long, so the number starts at index 7.
        return Integer.parseInt(text.substring(7));
    }

    static BufferedImage paint(JComponent panel) {
        // TYPE_INT_RGB has no alpha, yet getRGB reports alpha as 0xff, so callers mask it off.
        BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        panel.paint(g);
        g.dispose();
        return image;
    }

    static BufferedImage screen() {
        return paint(shown());
    }

    /** The text that the play panel draws, read from the log of a DebugGraphics. */
    static String drawnText() {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The log stream is static in DebugGraphics, so this sets it for every DebugGraphics in
        // the JVM.
        DebugGraphics.setLogStream(new PrintStream(log, true));
        DebugGraphics g = new DebugGraphics(new BufferedImage(900, 900, BufferedImage.TYPE_INT_RGB).getGraphics());
        g.setDebugOptions(DebugGraphics.LOG_OPTION);
        ((PlayPanel) shown()).paintComponent(g);
        return log.toString();
    }

    /** The lowest row that holds the colour, or -1. */
    static int lowest(BufferedImage image, int colour) {
        // Scans from the bottom row upward, so the first match is the largest y.
        for (int y = image.getHeight() - 1; y >= 0; y--) {
            for (int x = 0; x < image.getWidth(); x++) {
                if ((image.getRGB(x, y) & 0xffffff) == colour) return y;
            }
        }
        return -1;
    }

    /** The centre of the player's picture on screen. */
    static Point player() {
        BufferedImage image = screen();
        Rectangle box = null;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if ((image.getRGB(x, y) & 0xffffff) != PLAYER) continue;
                if (box == null) box = new Rectangle(x, y, 1, 1);
                else box.add(x, y);
            }
        }
        // The box surrounds every player-coloured pixel, and its top-left plus 25 is taken as the
        // centre; if no pixel matches, box stays null and this line throws.
        return new Point(box.x + 25, box.y + 25);
    }
}
