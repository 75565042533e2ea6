import javax.swing.JFrame;

import game.VUBattleApplet;

/**
 * Stand-in for the browser or applet viewer that hosts VUBattleApplet: it does the host's part
 * (create, init, start, show) and nothing more. Run it after the build with
 * java -cp target/classes examples/AppletHost.java
 */
public class AppletHost {
    public static void main(String[] args) {
        VUBattleApplet applet = new VUBattleApplet();
        JFrame frame = new JFrame("VUBattleApplet");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(900, 900);
        frame.add(applet);
        applet.init();
        applet.start();
        frame.setVisible(true);
    }
}
