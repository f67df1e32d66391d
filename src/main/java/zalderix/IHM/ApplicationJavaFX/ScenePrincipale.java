package zalderix.IHM.ApplicationJavaFX;

import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.SceneAntialiasing;

/*
 * Représente la scène principale, unique dans l'application.
 */
public class ScenePrincipale extends Scene {

    /**
     * Permet d'instancier la scène principale. Unique dans l'application.
     *
     * @param RootNode Conteneur principal de la scène.
     * @param nWidth La largeur à donner à la scène.
     * @param nHeight La hauteur à donner à la scène.
     */
    public ScenePrincipale(Parent RootNode, double nWidth, double nHeight) {
        // The true argument requests a depth buffer, and BALANCED sets antialiasing for the scene.
        super(RootNode, nWidth, nHeight, true, SceneAntialiasing.BALANCED);
    }

}
