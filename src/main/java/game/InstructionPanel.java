/*
 * Instruction screen with two buttons at fixed positions over a background image stretched to the
 * panel size; the play button opens a new PlayPanel and the menu button returns through VUBattle's
 * no-argument switchPanel.
 */
package game;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class InstructionPanel extends JPanel implements ActionListener {
    private static final Image backgroundInstructions = ImageHelper.loadImage("instructionbackground.jpg");
    private JButton menuKnop;
    private JButton playKnop;
    private VUBattle mainVenster;
    private PlayPanel playPanel;

    /**
     * Paneel dat zichtbaar is indien de gebruiker spel instructies wil te openen.
     * @param mainVenster Parent frame.
     */
    public InstructionPanel(VUBattle mainVenster) {
        // Null layout: components appear only at the bounds set on them, so both buttons need
        // setBounds.
        setLayout(null);
        this.mainVenster = mainVenster;

        // buttons
        playKnop = new JButton("Start to study");
        playKnop.addActionListener(this);
        playKnop.setBounds(250, 750, 200, 50);
        playKnop.setFont(new Font("Marion", Font.BOLD, 20));

        menuKnop = new JButton("Back to menu");
        menuKnop.addActionListener(this);
        menuKnop.setBounds(450, 750, 200, 50);
        menuKnop.setFont(new Font("Marion", Font.BOLD, 20));
        add(menuKnop);
        add(playKnop);

        validate();
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.drawImage(backgroundInstructions, 0,0,this.getWidth(), this.getHeight(),this);
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        if(ae.getSource()==menuKnop) {
            mainVenster.switchPanel();
        } else if(ae.getSource()==playKnop){
            // Each press builds a new PlayPanel, so each start gets its own panel object.
            playPanel = new PlayPanel(mainVenster);
            mainVenster.switchPanel(playPanel);
        }
    }
}
