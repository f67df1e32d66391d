/*
 * Pairs registering an IControleur under a type string with sending a message of a type.
 */
package zalderix.Controleurs;

public interface IControle {

    public void register(String type, IControleur controleur);

    public void send(String type, String message);

}
