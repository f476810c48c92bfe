// Stand-in for the game's open menu; the stand-in client shows no inventory, so there is nothing to send.
package net.minecraft;

public class class_1703 {

    public void method_7623() {
    }
}
