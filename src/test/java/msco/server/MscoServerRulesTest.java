package msco.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The scan & go server's rules that the cart and payment jobs rest on, through plain HTTP. */
public class MscoServerRulesTest {

    private static JsonObject call(String method, String path, String body) throws IOException {
        URL url = new URL(MscoServer.shared().url() + "/chronosear/rest/21/" + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
    }

    @Test
    public void basketEvaluationSumsPositionsAndAppliesPromotionsAndVouchers() throws IOException {
        JsonObject cart = call("POST", "basket/evaluate", "{\"siteId\":\"S-1001\",\"positions\":["
                + "{\"quantity\":3,\"productId\":\"P-WATER\",\"scanCode\":\"4000000000020\"},"
                + "{\"quantity\":2,\"productId\":\"P-MILK\",\"scanCode\":null},"
                + "{\"quantity\":1,\"productId\":\"P-COFFEE\",\"scanCode\":null},"
                + "{\"quantity\":1,\"productId\":\"P-UNKNOWN\",\"scanCode\":null}],"
                + "\"promotions\":[{\"promotionId\":\"9900000000011\"},{\"promotionId\":\"9900000000028\"}]}");

        // water 3 x 0.49 + 0.75 deposit, milk 2 x 1.19, coffee 6.49; the unknown product is left out
        assertEquals(3, cart.getAsJsonArray("positions").size());
        assertEquals(11.09, cart.get("total").getAsDouble(), 0.001);
        JsonObject water = cart.getAsJsonArray("positions").get(0).getAsJsonObject();
        assertEquals(2.22, water.get("value").getAsDouble(), 0.001);
        assertEquals(1.73, water.get("discountedValue").getAsDouble(), 0.001);
        // buy 3 pay 2 (-0.49), 20 % off milk (-0.48), 2 € coffee voucher, then 10 % of the 7.37
        // goods left (deposit excluded) from the 10 € minimum: not reached, so no basket voucher
        List<String> applied = new ArrayList<>();
        for (var promotion : cart.getAsJsonArray("promotions")) {
            applied.add(promotion.getAsJsonObject().get("promotionId").getAsString() + " "
                    + promotion.getAsJsonObject().get("value").getAsDouble());
        }
        assertEquals(List.of("PR-WATER-3FOR2 -0.49", "PR-MILK-20 -0.48", "9900000000028 -2.0"), applied);
        assertEquals(8.12, cart.get("discountedTotal").getAsDouble(), 0.001);
        assertEquals(2.97, cart.get("discount").getAsDouble(), 0.001);

        JsonObject bigger = call("POST", "basket/evaluate", "{\"siteId\":\"S-1001\",\"positions\":["
                + "{\"quantity\":2,\"productId\":\"P-COFFEE\",\"scanCode\":null}],"
                + "\"promotions\":[{\"promotionId\":\"9900000000011\"},{\"promotionId\":\"9900000000042\"}]}");
        // 12.98 reaches the minimum: 10 % off; the expired voucher counts for nothing
        JsonArray promotions = bigger.getAsJsonArray("promotions");
        assertEquals(1, promotions.size());
        assertEquals(-1.30, promotions.get(0).getAsJsonObject().get("value").getAsDouble(), 0.001);
        assertEquals(11.68, bigger.get("discountedTotal").getAsDouble(), 0.001);
    }

    @Test
    public void paymentMovesThroughItsStatesOnePollAtATime() throws IOException {
        String beer = "{\"siteId\":\"S-1001\",\"promotions\":[],"
                + "\"orderPositions\":[{\"quantity\":2,\"productId\":\"P-BEER\",\"scanCode\":null}]}";
        JsonObject init = call("POST", "payment/init", beer);
        assertEquals(2.74, init.get("discountedTotal").getAsDouble(), 0.001);
        String id = init.get("transactionId").getAsString();

        List<String> actions = new ArrayList<>();
        JsonObject action = null;
        for (int poll = 0; poll < 6; poll++) {
            action = call("GET", "payment/action?transactionId=" + id, null);
            actions.add(action.get("currentAction").getAsString());
        }
        // an age-restricted product sends the customer through the spot check; success stays
        assertEquals(List.of("WAIT_FOR_CASH_REGISTER_HANDOVER", "CUSTOMER_IS_IN_SPOT_CHECK", "SPOT_CHECK_SUCCESS",
                "WAIT_FOR_PAYMENT_CONFIRMATION", "SHOW_SUCCESS", "SHOW_SUCCESS"), actions);
        assertEquals(6, action.getAsJsonObject("additionalFields").get("exitGateCode").getAsString().length());

        String canceled = call("POST", "payment/init", beer.replace("P-BEER", "P-MILK")).get("transactionId").getAsString();
        assertEquals("WAIT_FOR_CASH_REGISTER_HANDOVER",
                call("GET", "payment/action?transactionId=" + canceled, null).get("currentAction").getAsString());
        call("GET", "payment/cancel/" + canceled, null);
        assertEquals("PAYMENT_CANCELED",
                call("GET", "payment/action?transactionId=" + canceled, null).get("currentAction").getAsString());
    }
}
