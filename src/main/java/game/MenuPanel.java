/*
 * Start menu: three buttons stacked at fixed positions over a background stretched to the panel,
 * with actionPerformed sending each to its screen. Starting play and opening instructions each
 * build a new panel passed to VUBattle.switchPanel, and the exit button calls VUBattle.quit.
 */
package game;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class MenuPanel extends JPanel implements ActionListener {
    private final String BACKGROUND_FILENAME = "backgroundMenu.jpg";

    private JButton playKnop;
    private JButton quitKnop;
    private JButton instructionKnop;
    private Image backgroundMenu;
    private VUBattle mainVenster;
    private PlayPanel playPanel;

    /**
     * Representatie van het menu venster dat verschijnt als het spel wordt opgestart.
     * @param mainVenster parent window
     */
    public MenuPanel(VUBattle mainVenster) {
        // maak paneel
        setLayout(null);

        this.mainVenster = mainVenster;

        // buttons
        playKnop = new JButton("Start to study!");
        playKnop.addActionListener(this);
        // The buttons share x 525 and a 200 by 50 size, each 50 px below the last, so they form
        // one unbroken column from y 475 to 625.
        playKnop.setBounds(525, 475, 200, 50);
        playKnop.setFont(new Font("Marion", Font.BOLD, 25));
        instructionKnop = new JButton("How to play");
        instructionKnop.addActionListener(this);
        instructionKnop.setBounds(525, 525, 200, 50);
        instructionKnop.setFont(new Font("Marion", Font.BOLD, 25));
        quitKnop = new JButton("Exit game");
        quitKnop.addActionListener(this);
        quitKnop.setBounds(525, 575, 200, 50);
        quitKnop.setFont(new Font("Marion", Font.BOLD, 25));
        add(playKnop);
        add(quitKnop);
        add(instructionKnop);

        // Loaded in the constructor for each new MenuPanel, unlike the static images of the other
        // panels, which load once per class.
        backgroundMenu = ImageHelper.loadImage(BACKGROUND_FILENAME);

        validate();
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        g.drawImage(backgroundMenu, 0, 0, this.getWidth(), this.getHeight(), this);
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        if(ae.getSource() == playKnop) {
            playPanel = new PlayPanel(mainVenster);
            mainVenster.switchPanel(playPanel);
        } else if(ae.getSource() == quitKnop) {
            VUBattle.quit();
        } else if (ae.getSource() == instructionKnop){
            mainVenster.switchPanel(new InstructionPanel(mainVenster));
        }
    }
}
