/*
 * A lite protocol message with seven string fields, all initially empty. It holds a single default
 * instance, and dynamicMethod answers requests for new instances, builders, schema info, the
 * default and a shared parser.
 */
package unnamed;

public final class ProtoMessage extends LiteMessage implements LiteMessageView {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private String firstValue_ = "";
    private String secondValue_ = "";
    private String thirdValue_ = "";
    private String fourthValue_ = "";
    private String fifthValue_ = "";
    private String sixthValue_ = "";
    private String seventhValue_ = "";

    /**
     * The builder always starts from the shared default instance.
     */
    public static final class Builder extends LiteMessage.BaseBuilder implements LiteMessageView {
        public Builder() {
            super(ProtoMessage.getDefaultInstance());
        }

        public Builder(MethodSwitch marker) {
            this();
        }
    }

    static {
        // The default is created and registered with LiteMessage during class initialisation, so
        // getDefaultInstance never returns null.
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        LiteMessage.registerDefault(ProtoMessage.class, protoMessage);
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // The index i is shifted down by one and mapped through MethodSwitch.ORDINALS before the
        // switch picks a case.
        switch (MethodSwitch.ORDINALS[i - 1]) {
            case 1:
                return new ProtoMessage();
            case 2:
                return new Builder(null);
            case 3:
                Object[] fieldInfo = {"", "", "", "", "", "", "", ""};
                return LiteMessage.newInfo(DEFAULT_INSTANCE, "", fieldInfo);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // The parser is created lazily with double-checked locking. Because PARSER is
                // volatile, threads see a fully built parser, and at most one is stored.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LiteMessage.DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                // Indices outside the mapped cases go to Unreachable.raise.
                Unreachable.raise();
                return null;
        }
    }
}
