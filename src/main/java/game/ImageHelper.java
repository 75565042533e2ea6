package game;

import java.awt.Image;

import javax.swing.ImageIcon;

public class ImageHelper {

    private static final String IMAGE_FOLDER = "images/";

    /**
     * @param fileName: Naam van de afbeelding dat geladen moet worden
     * @return Image
     */
    public static Image loadImage(String fileName) {
        // The path is relative to this class's package, so the files sit under game/images/ on the
        // class path.
        return new ImageIcon(ImageHelper.class.getResource(IMAGE_FOLDER + fileName)).getImage();
    }

}
