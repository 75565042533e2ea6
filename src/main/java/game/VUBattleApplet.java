/*
 * Shows the game's main panel, starting at the menu, inside an applet instead of a standalone
 * window.
 */
package game;

import javax.swing.JApplet;

public class VUBattleApplet extends JApplet {

	public void init() {
		VUBattle hoofdpaneel = new VUBattle();
		setContentPane(hoofdpaneel);
	}
	
}
