/*
 * Sends each text command through a new Interpreteur to a freshly generated Carte and checks the
 * exact replies. The commands cover registration, moves, harvesting, emptying onto vats, turn
 * passing, and the CUVES, JOUEURS and CARTE listings. All state lives in the Carte. Refusals come
 * back as NOK| replies, and only a command nobody understands throws.
 */
package zalderix.reseau;

import zalderix.Mue9tier.Carte;
import zalderix.Mue9tier.Coordonnees;
import zalderix.Mue9tier.Couleur;
import zalderix.Mue9tier.Cuve;
import zalderix.Mue9tier.Joueur;
import zalderix.Mue9tier.Parametres;
import zalderix.Mue9tier.Raisin;
import zalderix.Mue9tier.Vigne;
import zalderix.erreurs.ErreurGenerale;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each command job answered by Interpreteur on a Carte, as ServeurSocket.interpret does.
 */
public class CommandesTest {

    private Carte carte;
    private int n;

    @BeforeEach
    public void setUp() {
        carte = new Carte(null);
        n = Parametres.getBoardSize();
    }

    private String ask(String order) throws ErreurGenerale {
        return new Interpreteur().interpret(order, carte);
    }

    private Coordonnees at(int row, int column) {
        return new Coordonnees(row, column);
    }

    private void placeGrape(Coordonnees position, Couleur couleur, int amount) throws ErreurGenerale {
        carte.getPlaces().get(position).place(new Raisin(position, couleur, amount));
    }

    private Joueur player(int index) {
        return (Joueur) carte.getPlayers().get(index);
    }

    @Test
    public void inscrireGivesIdsCornersAndVatsThenRefusesAFifth() throws ErreurGenerale {
        // Ids 0 to 3 are handed out in order. A fifth registration gets a NOK reply rather than an
        // exception, and keywords match in any case.
        for (int i = 0; i < 4; i++) {
            assertEquals("OK|" + i, ask("INSCRIRE"));
        }
        assertEquals("NOK|Inscription impossible : trop de joueurs", ask("inscrire"));
        // JOUEURS lists positions, each followed by '|': players 0 to 3 sit at (n-1,0), (0,n-1),
        // (n-1,n-1) and (0,0). With n = 20, this gives OK|19;0|0;19|19;19|0;0|.
        assertEquals("OK|" + (n - 1) + ";0|0;" + (n - 1) + "|" + (n - 1) + ";" + (n - 1) + "|0;0|", ask("JOUEURS"));
        // Player 2's red vat is just above its corner, and its white vat is diagonally inside. The
        // vat object is the content of its Place.
        Cuve[] vats = player(2).getVats().toArray(new Cuve[0]);
        assertEquals(Couleur.ROUGE, vats[0].getColor());
        assertEquals(at(n - 2, n - 1), vats[0].getPosition());
        assertEquals(Couleur.BLANC, vats[1].getColor());
        assertEquals(at(n - 2, n - 2), vats[1].getPosition());
        assertSame(vats[1], carte.getPlaces().get(at(n - 2, n - 2)).getContent());
    }

    @Test
    public void deplaceMovesOrRefuses() throws ErreurGenerale {
        ask("INSCRIRE");
        // A vine to the right and the board edge to the left block player 0.
        carte.setPlace(at(n - 1, 1), new Vigne());
        assertEquals("NOK|Déplacement impossible", ask("DEPLACE|DROIT"));
        assertEquals("NOK|Déplacement impossible", ask("DEPLACE|GAUCHE"));
        assertEquals("NOK|direction inconnue", ask("DEPLACE|NORD"));
        assertEquals("NOK|syntaxe incorrecte", ask("DEPLACE"));
        // The refused moves cost nothing: all ten actions are left.
        for (int i = 0; i < 5; i++) {
            assertEquals("OK|" + (n - 2) + ";0", ask("DEPLACE|HAUT"));
            assertEquals("OK|" + (n - 1) + ";0", ask("deplace|BAS"));
        }
        // Ten moves spend the budget, so the eleventh gets the same refusal as a blocked move.
        // After an even number of moves, the player is back on its corner.
        assertEquals("NOK|Déplacement impossible", ask("DEPLACE|HAUT"));
        assertEquals("OK|" + (n - 1) + ";0|", ask("JOUEURS"));
    }

    @Test
    public void ramasseTakesTheGrapeOfTheBasketColourOnly() throws ErreurGenerale {
        ask("INSCRIRE");
        Coordonnees here = at(n - 1, 0);
        assertEquals("NOK|Ramassage impossible :il n'y a pas de raisin", ask("RAMASSE"));
        placeGrape(here, Couleur.ROUGE, 3);
        assertEquals("OK|3", ask("RAMASSE"));
        assertTrue(carte.getPlaces().get(here).isEmpty());
        placeGrape(here, Couleur.BLANC, 2);
        // With red in the basket, a white grape is refused and stays on the ground, and the basket
        // keeps its 3.
        assertEquals("NOK|Ramassage impossible :mauvaise couleur", ask("RAMASSE"));
        assertFalse(carte.getPlaces().get(here).isEmpty());
        assertEquals(3, player(0).getCarriedAmount());
    }

    @Test
    public void videScoresOnTheOwnVatOfTheBasketColour() throws ErreurGenerale {
        ask("INSCRIRE");
        ask("INSCRIRE");
        placeGrape(at(n - 1, 0), Couleur.ROUGE, 3);
        ask("RAMASSE");
        // The white vat at (n-2,1) refuses red grapes.
        ask("DEPLACE|HAUT");
        ask("DEPLACE|DROIT");
        assertEquals("NOK|Vidange impossible :mauvaise couleur de raisin", ask("VIDE"));
        ask("DEPLACE|GAUCHE");
        // The last six actions go on moves: the VIDE refused for want of actions leaves the vat
        // as it was, so the next turn's VIDE counts the grapes once.
        for (int i = 0; i < 3; i++) {
            ask("DEPLACE|DROIT");
            ask("DEPLACE|GAUCHE");
        }
        ask("VIDE");
        // Two FINTOURs also pass player 1's turn, so player 0 comes back with a full budget.
        ask("FINTOUR");
        ask("FINTOUR");
        assertEquals("OK|3", ask("VIDE"));
        // 3 red grapes × 20 = 60 for player 0. Two white grapes later add 2 × 15 = 30, for 90.
        assertEquals("OK|60|0", ask("SCORES"));
        assertEquals(0, player(0).getCarriedAmount());

        placeGrape(at(n - 1, 0), Couleur.BLANC, 2);
        ask("DEPLACE|BAS");
        ask("RAMASSE");
        ask("DEPLACE|HAUT");
        ask("DEPLACE|DROIT");
        assertEquals("OK|2", ask("VIDE"));
        assertEquals("OK|90|0", ask("SCORES"));
    }

    @Test
    public void videOnAnotherPlayersVatIsRefusedAndOnTheGroundLosesTheBasket() throws ErreurGenerale {
        ask("INSCRIRE");
        ask("INSCRIRE");
        Coordonnees here = at(n - 1, 0);
        placeGrape(here, Couleur.ROUGE, 4);
        ask("RAMASSE");
        // A red vat owned by player 1 on player 0's cell gives the wrong-colour refusal, so only
        // the player's own vats take its grapes.
        carte.getPlaces().get(here).place(new Cuve(Couleur.ROUGE, here, player(1)));
        assertEquals("NOK|Vidange impossible :mauvaise couleur de raisin", ask("VIDE"));
        carte.getPlaces().get(here).clear();
        // Emptying on plain ground answers OK|0: the four grapes are lost, and nothing is scored.
        assertEquals("OK|0", ask("VIDE"));
        assertEquals(0, player(0).getCarriedAmount());
        assertEquals("OK|0|0", ask("SCORES"));
    }

    @Test
    public void finTourPassesTheTurnWithWholeActions() throws ErreurGenerale {
        for (int i = 0; i < 4; i++) {
            ask("INSCRIRE");
        }
        for (int i = 0; i < 5; i++) {
            ask("DEPLACE|HAUT");
            ask("DEPLACE|BAS");
        }
        // Even with no actions left, FINTOUR succeeds and replies with the position of the player
        // whose turn ends. Player 1 then moves down from (0,n-1).
        assertEquals("OK|" + (n - 1) + ";0", ask("FINTOUR"));
        assertEquals("OK|1;" + (n - 1), ask("DEPLACE|BAS"));
        assertEquals("OK|1;" + (n - 1), ask("fintour"));
        ask("FINTOUR");
        // This FINTOUR ends player 3's turn at (0,0). Player 0 then moves again with a fresh
        // budget.
        assertEquals("OK|0;0", ask("FINTOUR"));
        assertEquals("OK|" + (n - 2) + ";0", ask("DEPLACE|HAUT"));
    }

    @Test
    public void cuvesJoueursAndCarteDescribeTheBoard() throws ErreurGenerale {
        ask("INSCRIRE");
        ask("INSCRIRE");
        // CUVES lists the current player's two vats. After FINTOUR, it lists player 1's.
        assertEquals("OK|" + (n - 2) + ";0|" + (n - 2) + ";1|", ask("CUVES"));
        ask("FINTOUR");
        assertEquals("OK|1;" + (n - 1) + "|1;" + (n - 2) + "|", ask("CUVES"));
        assertEquals("OK|" + (n - 1) + ";0|0;" + (n - 1) + "|", ask("JOUEURS"));

        String reply = ask("CARTE");
        String prefix = "OK|" + n + "|";
        assertTrue(reply.startsWith(prefix));
        // One character per cell follows OK|n|, row by row: V for a vine and C otherwise. Cell
        // (row,column) sits at row × n + column, so (1,3) is at 23 when n = 20.
        String board = reply.substring(prefix.length());
        assertEquals(n * n, board.length());
        for (int row = 0; row < n; row++) {
            for (int column = 0; column < n; column++) {
                char cell = carte.getPlaces().get(at(row, column)).isVineyard() ? 'V' : 'C';
                assertEquals(cell, board.charAt(row * n + column));
            }
        }
        assertTrue(board.contains("V"));
    }

    @Test
    public void anUnknownCommandIsNotUnderstood() {
        ErreurGenerale e = assertThrows(ErreurGenerale.class, () -> ask("BONJOUR|1"));
        assertEquals("La commande BONJOUR|1 n'est pas comprise", e.getMessage());
        assertThrows(ErreurGenerale.class, () -> ask(null));
    }
}
