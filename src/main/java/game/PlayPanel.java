package game;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Het speelpaneel waarin het spel zelf verloopt.
 */
public class PlayPanel extends JPanel implements ActionListener, KeyListener
{
	private static final Image Background = ImageHelper.loadImage("backgroundGame.jpg");
	
	public static final int FPS = 50;
	public static final int PLAYER_FROM_SIDES = 175;
	public static final int PLAYER_FROM_BOTTOM = 50;
	public static final int TIME_OF_POWERUP = 50;

	// Deze timer bepaalt het aantal spelupdates per seconde.
	private Timer spelTimer = new Timer(1000 / FPS, this);
	public boolean catchBeer = false;
	public boolean catchEnergyDrink = false;
	public static Random generator = new Random();
	
	// Panel componenten
	private JButton menuKnop;
	private VUBattle mainVenster;
	private Player player;
	private GameObjects gameObjects;
	JLabel scoreLabel = new JLabel("Score: 0");
	
	private boolean moveLeft, moveRight, moveUp, moveDown;
	
	public int score = 0;
	
	/**
	 * The size of mainVenster is read only here, so it must already be laid out. The player starts
	 * horizontally centred, on the bottom edge of its area.
	 */
	public PlayPanel(VUBattle mainVenster)
	{
		// Onthoud het hoofdvenster.
		this.mainVenster = mainVenster;

		// Maak een knop die terugkeert naar het hoofdmenu en registreer dit
		// paneel zelf als actie-luisteraar voor die knop.
		menuKnop = new JButton("Give up, dumbass");
		menuKnop.addActionListener(this);
		
		// Geef dit paneel de focus, en laat het luisteren naar toetsen
		// ingedrukt op het toetsenbord
		setFocusable(true);
		// Key events only reach this panel while it has focus. Each timer tick grabs focus back
		// after the button has been clicked.
		addKeyListener(this);
		
		// Positioneer de speler horizontaal in het midden van het scherm, 
		// en vlak boven de onderkant.
		player = new Player(mainVenster.getWidth() / 2, 
				mainVenster.getHeight() - PLAYER_FROM_BOTTOM, new Rectangle(PLAYER_FROM_SIDES,
				PLAYER_FROM_BOTTOM, mainVenster.getWidth() - PLAYER_FROM_SIDES * 2,
				mainVenster.getHeight() - (PLAYER_FROM_BOTTOM * 2)));
		// Objects use the same horizontal band as the player. With a 900-wide window, x runs from
		// 175 to 725 over the full height.
		gameObjects = new GameObjects(PLAYER_FROM_SIDES, 0, 
				mainVenster.getWidth() - PLAYER_FROM_SIDES * 2, mainVenster.getHeight());
		
		// Voeg de knop toe aan dit paneel.
		add(menuKnop);

		add(scoreLabel);
		
		// Start het spel-updaten.
		spelTimer.start();
	}
	
	/**
	 * Teken de achtergrond en het speelveld.
	 */
	public void paintComponent(Graphics g)
	{
		// Roep de automatische `paintComponent' methode van de superklasse
		// aan.
		super.paintComponent(g);
		
		// Teken de achtergrond.
		g.drawImage(Background, 0, 0, getWidth(), getHeight(), null);
		
		// Teken huidige speltoestand op het scherm.
		gameObjects.draw(g);
		player.draw(g);

		if (catchBeer)
			g.drawString("You're drunk!", 400, 100);
		else if (catchEnergyDrink)
			g.drawString("you have energy!", 400, 100);
	}
	
	
	/**
	 * Reageer op het klikken van de knop of door de updatetimer.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		// Is het de knop of de updatetimer die de actie veroorzaakte?
		if (ae.getSource() == menuKnop)
		{
			// Hoofdmenu activeren en de update-timer stoppen.
			mainVenster.switchPanel();
			// Stopping the timer ends this panel's updates once the menu replaces it.
			spelTimer.stop();
		}
		else if (ae.getSource() == spelTimer)
		{
			// Zorg ervoor dat dit paneel de focus krijgt nadat er eerst
			// op de knop gedrukt is.
			grabFocus();
			
			// Laat alle objecten een stap verder bewegen.
			gameObjects.next();
			
			// Herteken het speelveld zodanig dat de nieuwe locaties ook
			// zichtbaar zijn op het scherm.
			repaint();
			// The score rises once per tick, so it gains about 50 points per second at FPS 50.
			score();
			
			// Bewegingen verwerken
			doPlayerMove();
			
			// Botsingen verwerken
			collision();
		}
	}

	/**
	 * increments score by 1 and updates the score label.
	 */
	public void score() {
		score ++;
		scoreLabel.setText("Score: " + score);
	}

	
	/**
	 * Test op botsingen van de speler met de spelobjecten. Een botsing met
	 * een pijp beeindigt het spel; andere objecten worden toegepast en
	 * verwijderd.
	 */
	public void collision()
	{
		for (int i = 0; i < gameObjects.objects.size(); i++)
		{
			GameObject obj = gameObjects.objects.get(i);
			
			if (obj instanceof Pipe) {
				// An energy drink makes pipes harmless. The timer is stopped before switching
				// panels, so no further tick runs on the finished game.
				if (!catchEnergyDrink && obj.collidesWith(player)) { //energyDrink makes pipes harmless
					spelTimer.stop();
					mainVenster.switchPanel(new GameOver(mainVenster, score));
				}
			} else {
				if (obj.collidesWith(player)) {
					obj.apply(this);
					obj.remove(gameObjects);
				}
			}
		}
	}

	private void doPlayerMove() {
		// A beer swaps every direction. It also takes precedence over an energy drink here and in
		// paintComponent.
		if (catchBeer)//were drunk lol, invert the controls
		{
			if (moveLeft) player.moveRight();
			if (moveRight) player.moveLeft();
			if (moveUp) player.moveDown();
			if (moveDown) player.moveUp();
		}
		else
		{
			if (moveLeft) player.moveLeft();
			if (moveRight) player.moveRight();
			if (moveUp) player.moveUp();
			if (moveDown)player.moveDown();
		}
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		// A flag stays set until its key is released, so holding a key moves the player on every
		// tick. Holding two opposite keys cancels out.
		if (e.getKeyCode() == KeyEvent.VK_LEFT)
			moveLeft = true;
		else if (e.getKeyCode() == KeyEvent.VK_RIGHT)
			moveRight = true;
		else if (e.getKeyCode() == KeyEvent.VK_UP)
			moveUp = true;
		else if (e.getKeyCode() == KeyEvent.VK_DOWN)
			moveDown = true;
	}

	@Override
	public void keyReleased(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_LEFT)
			moveLeft = false;
		else if (e.getKeyCode() == KeyEvent.VK_RIGHT)
			moveRight = false;
		else if (e.getKeyCode() == KeyEvent.VK_UP)
			moveUp = false;
		else if (e.getKeyCode() == KeyEvent.VK_DOWN)
			moveDown = false;
	}

	@Override
	public void keyTyped(KeyEvent e) { }

}
