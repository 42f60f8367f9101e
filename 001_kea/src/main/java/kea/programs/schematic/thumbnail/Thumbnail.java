package kea.programs.schematic.thumbnail;

import javax.swing.JPanel;

/**
 * {@code Thumbnail}s are {@code JPanel}s onto which sequences, sequence scores, etc., are displayed schematically.  This class
 * is {@code abstract}, and its final incarnation is left to the package-private class
 * {@link _Thumbnail _Thumbnail}.  This in turn is instantiated with a factory class, {@link ThumbnailFactory ThumbnailFactory},
 * which actually simplifies the usage of this class as well.
 *
 * @see ThumbnailFactory
 */
public abstract class Thumbnail extends JPanel {
    /**
     * Constant used by the {@link ThumbnailFactory ThumbnailFactory} to mark a sequence that has no position;
     * such a {@code Thumbnail} consists of dashes only.
     */
    public static final int NullPosition = -999;
}
