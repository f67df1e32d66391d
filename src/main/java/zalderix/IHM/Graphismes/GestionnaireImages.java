/*
 * Lazily built singleton that loads each game image once from the classpath and hands them out by
 * string id. The constructor loads the grass, vine, vat, player and grape images in turn through
 * loadImage, which stores each one in a map under its id. getImage then looks ids up in that map
 * and returns null for an id that was never stored or whose load failed.
 */
package zalderix.IHM.Graphismes;

import java.util.HashMap;

import javafx.scene.image.Image;

public class GestionnaireImages {

    /**
     * Created on the first getInstance or getImage call and kept for the rest of the run.
     */
    private static GestionnaireImages instance;

    /**
     * Raw map from id string to Image. getImage casts each value back to Image.
     */
    private HashMap images;

    private GestionnaireImages() {
        // All loading happens here, so the first image request pays for every file, including all
        // 64 player frames.
        images = new HashMap<>();
        //Herbe
        loadImage("Herbe1", "Herbe1.png");
        loadImage("Herbe2", "Herbe2.png");
        loadImage("Herbe3", "Herbe3.png");
        //Vigne
        loadImage("Vigne1", "vigne1.png");
        loadImage("Vigne2", "vigne2.png");
        loadImage("Vigne3", "vigne3.png");
        //Cuve
        loadImage("CuveRouge", "CuveRouge.png");
        loadImage("CuveBlanc", "CuveBlanc.png");
        //Joueurs
        // Player ids are "<player 1-4>_<letter><frame 1-4>", which gives 4 × 4 × 4 = 64 images.
        // IHM_ZoneHotte builds count + "_F1" from them.
        loadImage("1_F1", "1_F1.png");
        loadImage("1_F2", "1_F2.png");
        loadImage("1_F3", "1_F3.png");
        loadImage("1_F4", "1_F4.png");
        loadImage("1_B1", "1_B1.png");
        loadImage("1_B2", "1_B2.png");
        loadImage("1_B3", "1_B3.png");
        loadImage("1_B4", "1_B4.png");
        loadImage("1_R1", "1_R1.png");
        loadImage("1_R2", "1_R2.png");
        loadImage("1_R3", "1_R3.png");
        loadImage("1_R4", "1_R4.png");
        loadImage("1_L1", "1_L1.png");
        loadImage("1_L2", "1_L2.png");
        loadImage("1_L3", "1_L3.png");
        loadImage("1_L4", "1_L4.png");
        loadImage("2_F1", "2_F1.png");
        loadImage("2_F2", "2_F2.png");
        loadImage("2_F3", "2_F3.png");
        loadImage("2_F4", "2_F4.png");
        loadImage("2_B1", "2_B1.png");
        loadImage("2_B2", "2_B2.png");
        loadImage("2_B3", "2_B3.png");
        loadImage("2_B4", "2_B4.png");
        loadImage("2_R1", "2_R1.png");
        loadImage("2_R2", "2_R2.png");
        loadImage("2_R3", "2_R3.png");
        loadImage("2_R4", "2_R4.png");
        loadImage("2_L1", "2_L1.png");
        loadImage("2_L2", "2_L2.png");
        loadImage("2_L3", "2_L3.png");
        loadImage("2_L4", "2_L4.png");
        loadImage("3_F1", "3_F1.png");
        loadImage("3_F2", "3_F2.png");
        loadImage("3_F3", "3_F3.png");
        loadImage("3_F4", "3_F4.png");
        loadImage("3_B1", "3_B1.png");
        loadImage("3_B2", "3_B2.png");
        loadImage("3_B3", "3_B3.png");
        loadImage("3_B4", "3_B4.png");
        loadImage("3_R1", "3_R1.png");
        loadImage("3_R2", "3_R2.png");
        loadImage("3_R3", "3_R3.png");
        loadImage("3_R4", "3_R4.png");
        loadImage("3_L1", "3_L1.png");
        loadImage("3_L2", "3_L2.png");
        loadImage("3_L3", "3_L3.png");
        loadImage("3_L4", "3_L4.png");
        loadImage("4_F1", "4_F1.png");
        loadImage("4_F2", "4_F2.png");
        loadImage("4_F3", "4_F3.png");
        loadImage("4_F4", "4_F4.png");
        loadImage("4_B1", "4_B1.png");
        loadImage("4_B2", "4_B2.png");
        loadImage("4_B3", "4_B3.png");
        loadImage("4_B4", "4_B4.png");
        loadImage("4_R1", "4_R1.png");
        loadImage("4_R2", "4_R2.png");
        loadImage("4_R3", "4_R3.png");
        loadImage("4_R4", "4_R4.png");
        loadImage("4_L1", "4_L1.png");
        loadImage("4_L2", "4_L2.png");
        loadImage("4_L3", "4_L3.png");
        loadImage("4_L4", "4_L4.png");
        //Autre
        loadImage("RaisinRouge", "raisinRouge.png");
        loadImage("RaisinBlanc", "raisinBlanc.png");

    }

    /**
     * Check-then-create. The first call runs the constructor and loads everything, and later calls
     * return that same object.
     */
    public static GestionnaireImages getInstance() {
        if (instance == null) {
            instance = new GestionnaireImages();
        }

        return instance;
    }

    /**
     * Returns null for an unknown or failed id. An ImageView given null shows nothing.
     */
    public static Image getImage(String id) {
        return (Image) getInstance().images.get(id);
    }

    /**
     * HashMap.put replaces any earlier entry, so a repeated id keeps the image loaded last.
     */
    private void loadImage(String id, String path) {
        try {
            // A failure is printed and the id left absent, so the remaining images still load.
            // The path has no scheme, so it is resolved on the classpath under
            // zalderix/IHM/Graphismes/. Ids and file names may differ in case, for example "Vigne1"
            // and "vigne1.png".
            images.put(id, new Image("zalderix/IHM/Graphismes/" + path));
        } catch (Exception e) {
            System.out.println("nom:" + id + ", fichier:" + path + ", erreur:" + e.getLocalizedMessage());
        }
    }
}
