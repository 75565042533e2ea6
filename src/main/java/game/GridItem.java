package game;

/**
 * Contents of one cell in the grid of GameObjects.
 */
public enum GridItem {
    /**
     * EMPTY fills every unused cell. Only PIPE, BOOK, ENERGYDRINK and BEER become objects.
     */
    EMPTY, PIPE, BEER, ENERGYDRINK, BOOK;

}
