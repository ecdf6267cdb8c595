// Stand-in for Minecraft's ChatScreen: the input line and the chat history above it.
package net.minecraft;

public class class_408 extends class_437 {

    public class_408() {
        super(class_2561.method_43470("Chat"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(2, field_22790 - 14, field_22789 - 2, field_22790 - 2, 0x80000000);
        field_22787.inGameHud.chatHud.method_75804(context, field_22793, field_22787.ticks, mouseX, mouseY, true, false);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
