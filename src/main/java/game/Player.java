package game;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class Player extends Entity implements ActionListener
{
	private static final int MOVEDELAY = 150;
	/**
	 * This is pixels per game tick. At 50 ticks per second the player moves up to 250 pixels per
	 * second.
	 */
	private static final int MOVESTEP = 5;
	
	// Beperking van bewegingen tot deze afmetingen 
	private Rectangle boundaries; // enkel om speler vastzetten aan de randen
	
	private Image img1, img2;
	private Boolean drawSecondImage = false;

	// Hulpobject dat geregeld wisselt tussen de twee afbeeldingen van de speler
	private Timer moveTimer = new Timer(MOVEDELAY, this);
	
	/**
	 * De nieuwe speler wordt geplaatst op positie (x, y). Bewegingen mogen 
	 * niet buiten het rechthoekige gebied de boundaries vastgelegd worden.
	 * @param x beginpositie horizontaal
	 * @param y beginpositie verticaal
	 * @param boundaries gebied waarbinnen de speler mag bewegen
	 */
	public Player(int x, int y, Rectangle boundaries)
	{
		this.boundaries = boundaries;
		// setPosition clamps against boundaries, so boundaries must be assigned before this call.
		setPosition(x, y);
		img1 = ImageHelper.loadImage("player1.png");
		img2 = ImageHelper.loadImage("player2.png");
		setImage();
		moveTimer.start();
	}
	
	public void moveLeft()
	{
		setPosition(x - MOVESTEP, y);
	}

	public void moveRight()
	{
		setPosition(x + MOVESTEP, y);
	}

	public void moveDown()
	{
		setPosition(x, y + MOVESTEP);
	}

	public void moveUp()
	{
		setPosition(x, y - MOVESTEP);
	}
	
	private void setImage()
	{
		image = (drawSecondImage) ? img2 : img1;
	}
	
	@Override
	public void setPosition(int x, int y)
	{
		// Clamping keeps the player inside boundaries. For example, x 172 with minX 175 becomes
		// 175.
		this.x = Math.min(Math.max(x, (int) boundaries.getMinX()), (int) boundaries.getMaxX());
		this.y = Math.min(Math.max(y, (int) boundaries.getMinY()), (int) boundaries.getMaxY());
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == moveTimer)
		{
			// Every 150 ms the picture alternates, so each image stays visible for one delay.
			drawSecondImage = !drawSecondImage;
			setImage();
		}
	}
	
}
