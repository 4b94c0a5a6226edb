// Stand-in for Forge's Event (Minecraft 1.12.2): the base of bus events, with the result that
// handlers may set.
package net.minecraftforge.fml.common.eventhandler;

public class Event {

    public enum Result { DENY, DEFAULT, ALLOW }

    private Result result = Result.DEFAULT;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
