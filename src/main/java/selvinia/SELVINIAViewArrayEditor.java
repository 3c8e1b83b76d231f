package selvinia;

/**
 * Base of the antenna array editor panels (localizer, glideslope): they show the
 * element positions in a length unit the user picks.
 */
public abstract class SELVINIAViewArrayEditor extends javax.swing.JPanel {

    /**
     * Returns the length unit the editor's element positions are shown in ("ft", "m" or "w").
     */
    public abstract String getArrayUnit();
}
