/*
 * Side panel that pads a vertical box holding an IHM_ZoneHotte. It keeps that zone's preferred
 * height at two thirds of its own and hands each added player on to it as a row.
 */
package zalderix.IHM.Panels;

import zalderix.Mue9tier.Carte;
import zalderix.Mue9tier.Joueur;

import javafx.geometry.Insets;
import javafx.scene.layout.VBox;

public class IHM_ZoneLaterale extends VBox {

    private Carte carte;
    private IHM_ZoneHotte hotteZone;

    public IHM_ZoneLaterale(Carte carte){
        this.carte = carte;
        setPadding(new Insets(10, 20, 10, 10));
        
        hotteZone = new IHM_ZoneHotte(carte);
        hotteZone.prefHeightProperty().bind(heightProperty().divide(1.5));
        getChildren().add(hotteZone);
     
    }

    public void addPlayer(Joueur player, int dressNumber) {
        hotteZone.addRow(player, dressNumber);
    }

}
