package game;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class VUBattle extends JPanel {
	// Schermafmetingen
	static final int SCHERM_BREEDTE = 900;
	static final int SCHERM_HOOGTE = 900;
	/**
	 * Only main assigns window, so quit relies on main having run.
	 */
	private static JFrame window;
	private JPanel activePanel;

	public static void main(String[] args) {
		// JFrame is een venster waar het spel wordt in opgezet
		window = new JFrame("Mijn Project");
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setSize(SCHERM_BREEDTE, SCHERM_HOOGTE);

		// Positioneer het venster in het midden van het scherm
		Dimension frameSize = window.getSize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// This centres the window. On a 1920-wide screen, x is 960 - 450 = 510.
		window.setLocation(screenSize.width / 2 - frameSize.width / 2,
				screenSize.height / 2 - frameSize.height / 2);

		// Hoofdpaneel activeren
		VUBattle hoofdpaneel = new VUBattle();
		window.setContentPane(hoofdpaneel);
		window.setVisible(true);
	}

	public static void quit() {
		window.dispose();
		// Timers of a played game keep the program alive, so end it as EXIT_ON_CLOSE would.
		System.exit(0);
	}
	

	/**
	 * Bouwt het hoofdpaneel op en toont het menu.
	 */
	public VUBattle() {
		// Hoofdpaneel opbouwen
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		// MenuPanel activeren
		activePanel = new MenuPanel(this);
		add(activePanel);
		validate(); // Forceren van opnieuw opmaken hoofdpaneel
	}

	/**
	 * Vervangt het actieve paneel door het gegeven paneel toActivate
	 * 
	 * @param toActivate
	 *            het paneel dat voortaan getoond wordt
	 */
	public void switchPanel(JPanel toActivate) {
		// Only one panel is shown at a time. validate redoes the layout, and repaint clears what
		// the old panel drew.
		remove(activePanel);
		activePanel = toActivate;
		add(activePanel);
		validate();
		repaint();
	}

	
	/**
	 * Vervangt het actieve paneel door een nieuw MenuPanel
	 */
	public void switchPanel() {
		// Each call builds a fresh menu, so no earlier menu state is kept.
		switchPanel(new MenuPanel(this));
	}
}
