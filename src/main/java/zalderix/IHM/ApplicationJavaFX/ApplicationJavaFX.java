package zalderix.IHM.ApplicationJavaFX;

import zalderix.IHM.IHM;
import zalderix.IHM.Panels.IHM_FenetrePrincipale;
import zalderix.Mue9tier.Carte;

import javafx.application.Application;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

/**
 * Application JavaFX, point d'entrée de l'interface graphique.
 */
public class ApplicationJavaFX extends Application {

    /**
     * This is static because launch() creates the instance itself with no arguments, so launchWith
     * must store the Carte first.
     */
    private static Carte carte;

    @Override
    public void start(Stage primaryStage) {
        IHM_FenetrePrincipale RootNode = new IHM_FenetrePrincipale(carte);

        ScenePrincipale MainScene = new ScenePrincipale(RootNode, 1200, 800);

        primaryStage.setTitle("Presque 24h du DUT informatique : la Course Au Vin");
        primaryStage.setScene(MainScene);
        primaryStage.initStyle(StageStyle.DECORATED);
        primaryStage.setResizable(false);

        primaryStage.setOnCloseRequest((WindowEvent event) -> {
            // Closing the window ends the game through the Carte.
            carte.finish();
        });
        primaryStage.show();
        // Readiness is set only after show(), which releases IHM.start.
        IHM.setReady();
    }

    /**
     * Lance l'affichage de l'interface
     *
     * @param carte La carte utilisée pour la communication entre l'IHM et le
     * serveur.
     */
    static public void launchWith(Carte carte) {
        ApplicationJavaFX.carte = carte;
        // This blocks until the application exits, keeping the IHM thread alive as long as the
        // window.
        launch();
    }
}
