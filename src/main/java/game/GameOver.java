/*
 * End-of-game panel: the constructor places three buttons and the score label at fixed coordinates
 * and chooses one of four backgrounds from the score, which paintComponent stretches over the
 * whole panel. actionPerformed routes each button to VUBattle: a new PlayPanel to play again, the
 * menu through the no-argument switchPanel, or VUBattle.quit.
 */
package game;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GameOver extends JPanel implements ActionListener {
    private static final Image nonebackground = ImageHelper.loadImage("nonebackground.jpg");
    private static final Image bachelorbackground = ImageHelper.loadImage("bachelorbackground.jpg");
    private static final Image masterbackground = ImageHelper.loadImage("masterbackground.jpg");
    private static final Image doctoratebackground = ImageHelper.loadImage("doctoratebackground.jpg");
    private JButton playKnop;
    private JButton quitKnop;
    private JButton menuKnop;
    private Image backgroundGameOver;
    private VUBattle mainVenster;
    private PlayPanel playPanel;

    /**
     * Lower bounds of the title bands: below 50000 none, 50000 to 59999 bachelor, 60000 to 149999
     * master, 150000 and up doctorate.
     */
    private int scoreBachelor = 50000;
    private int scoreMaster = 60000;
    private int scoreDoctorate  = 150000;
    public int score;

    /**
     * Represents end of the game by showing the obtained score and grant an academic title based on the score you
     * obtained.
     * @param mainVenster parent window
     * @param score The score obtained by the user.
     */
    public GameOver(VUBattle mainVenster, int score) {


        // With no layout manager each component appears only at the bounds set on it, so every
        // added component needs setBounds.
        setLayout(null);

        this.mainVenster = mainVenster;
        this.score=score;

        // buttons
        playKnop = new JButton("Play again!");
        playKnop.addActionListener(this);
        playKnop.setBounds(250, 750, 200, 50);
        quitKnop = new JButton("Quit");
        quitKnop.addActionListener(this);
        quitKnop.setBounds(450, 750, 200, 50);
        menuKnop = new JButton("Back to menu");
        menuKnop.addActionListener(this);
        // Centred below the other two buttons.
        menuKnop.setBounds(350, 810, 200, 50);

        //score
        JLabel scoreLabel = new JLabel(" "+score);
        // Sits centred above the buttons, which start at y 750.
        scoreLabel.setBounds(425, 550, 200, 50);
        scoreLabel.setFont(new Font("Marion", Font.BOLD, 25));
        add(playKnop);
        add(quitKnop);
        add(menuKnop);
        add(scoreLabel);

        //de juiste afbeelding toekennen
        if (score>=scoreBachelor && score<scoreMaster){
            // Example: a score of 75000 fails this first test, being not below 60000, and takes
            // the master background; any negative score falls to the last branch.
            backgroundGameOver = bachelorbackground;

        }
        else if(score>=scoreMaster && score<scoreDoctorate){
            backgroundGameOver = masterbackground;

        }
        else if(score>=scoreDoctorate){
            backgroundGameOver = doctoratebackground;

        }
        else{
            backgroundGameOver = nonebackground;
        }
        validate();
    }
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        g.drawImage(backgroundGameOver, 0, 0, this.getWidth(), this.getHeight(), this);
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        if(ae.getSource()==playKnop) {
            // A fresh PlayPanel on each press, so a new game starts from its own new panel object.
            playPanel = new PlayPanel(mainVenster);
            mainVenster.switchPanel(playPanel);
        } else if(ae.getSource()==quitKnop) {
            VUBattle.quit();
        } else if(ae.getSource()==menuKnop) {
            mainVenster.switchPanel();
        }
    }
}
