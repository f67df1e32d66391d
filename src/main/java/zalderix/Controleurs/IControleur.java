/*
 * Callback that receives one message text and parses it in its own format.
 */
package zalderix.Controleurs;

public interface IControleur {

    public void handle(String message);

}
