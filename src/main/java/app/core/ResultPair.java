package app.core;

import org.json.JSONObject;

/**
 * The two payloads are set only by the constructor. The JSON data may be replaced later, and the
 * no-arg constructor leaves all three null.
 */
public class ResultPair {
    private FirstPayload first;
    private SecondPayload second;
    private JSONObject data;

    public ResultPair() {
    }

    public ResultPair(FirstPayload first, SecondPayload second) {
        this.first = first;
        this.second = second;
    }

    public FirstPayload getFirst() {
        return first;
    }

    public SecondPayload getSecond() {
        return second;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
