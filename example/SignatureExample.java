/*
 * Runs both sides of a merchant signature exchange from the command line. It Base64-encodes the
 * PARAMETERS text, signs it with the key and an order number, then recomputes the signature and
 * compares it with a received one. The exit status is 2 when fewer than two arguments are given,
 * and 1 when the comparison fails.
 */
import java.nio.charset.StandardCharsets;

import sis.redsys.api.Signature;
import sis.redsys.api.Utils;

/**
 * Signs merchant parameters and checks the signature as the receiving side would.
 * Usage: java -cp target/classes example/SignatureExample.java KEY PARAMETERS [ORDER] [RECEIVED_SIGNATURE]
 */
public class SignatureExample {
    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("Usage: java -cp target/classes example/SignatureExample.java KEY PARAMETERS [ORDER] [RECEIVED_SIGNATURE]");
            System.exit(2);
        }
        String clave = args[0];
        // Without an ORDER argument, a random 12-character alphanumeric order number is generated
        // and printed, so the run can be repeated with it.
        String numPedido = args.length > 2 ? args[2] : Utils.generateRandomString(12);
        System.out.println("Order: " + numPedido);

        String datos = Utils.encodeB64String(args[1].getBytes(StandardCharsets.UTF_8));
        System.out.println("Parameters: " + datos);
        String firma = Signature.createMerchantSignature(clave, datos, numPedido);
        System.out.println("Signature: " + firma);

        // Receiving side
        System.out.println("Received parameters: " + Utils.decodeB64String(datos.getBytes(StandardCharsets.UTF_8)));
        // Without RECEIVED_SIGNATURE, the signature just computed is compared against a fresh
        // recomputation from the same key, data and order.
        String recibida = args.length > 3 ? args[3] : firma;
        try {
            Signature.checkSignatures(recibida, Signature.createMerchantSignature(clave, datos, numPedido));
            System.out.println("Signature verified");
        } catch (SecurityException e) {
            System.out.println(e.getMessage());
            System.exit(1);
        }
    }
}
