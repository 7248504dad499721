// Stand-in for the maker's protobuf message of a conference room's settings: decodes the protobuf wire format (Wire's runtime) of the fields the app reads.
package com.zoho.eventz.proto.conf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.function.Function;

/** builtInBackground is field 1 (a Backgrounds value), background field 2 (a Background message). */
public final class ConfRoomSettings {
    public static final ProtoAdapter<ConfRoomSettings> ADAPTER = new MessageAdapter<>(ConfRoomSettings.class,
            values -> new ConfRoomSettings((Backgrounds) values[1], (Background) values[2]), Backgrounds.ADAPTER, Background.ADAPTER);

    public final Backgrounds builtInBackground;
    public final Background background;

    public ConfRoomSettings(Backgrounds builtInBackground, Background background) {
        this.builtInBackground = builtInBackground;
        this.background = background;
    }

    /** The room's built-in backgrounds by their wire value. */
    public enum Backgrounds {
        BLUR(1), OFFICE(2);

        static final ProtoAdapter<Backgrounds> ADAPTER = new MessageAdapter<Backgrounds>(Backgrounds.class, FieldEncoding.VARINT, null) {
            @Override
            public Backgrounds decode(ProtoReader reader) throws IOException {
                int value = reader.readVarint32();
                for (Backgrounds background : values()) {
                    if (background.value == value) return background;
                }
                return null;
            }
        };

        public final int value;

        Backgrounds(int value) {
            this.value = value;
        }
    }

    /** A custom background: image is field 1. */
    public static final class Background {
        static final ProtoAdapter<Background> ADAPTER = new MessageAdapter<>(Background.class, values -> new Background((Image) values[1]), Image.ADAPTER);

        public final Image image;

        public Background(Image image) {
            this.image = image;
        }
    }

    /** An uploaded image: dbId is field 1. */
    public static final class Image {
        static final ProtoAdapter<Image> ADAPTER = new MessageAdapter<>(Image.class, values -> new Image((String) values[1]), ProtoAdapter.STRING);

        public final String dbId;

        public Image(String dbId) {
            this.dbId = dbId;
        }
    }

    /** Decodes a message whose field n is read by fields[n - 1]; other fields are skipped. */
    static class MessageAdapter<M> extends ProtoAdapter<M> {
        private final Function<Object[], M> create;
        private final ProtoAdapter<?>[] fields;

        MessageAdapter(Class<M> type, Function<Object[], M> create, ProtoAdapter<?>... fields) {
            this(type, FieldEncoding.LENGTH_DELIMITED, create, fields);
        }

        MessageAdapter(Class<M> type, FieldEncoding encoding, Function<Object[], M> create, ProtoAdapter<?>... fields) {
            super(encoding, type);
            this.create = create;
            this.fields = fields;
        }

        @Override
        public M decode(ProtoReader reader) throws IOException {
            Object[] values = new Object[fields.length + 1];
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                if (tag <= fields.length) {
                    values[tag] = fields[tag - 1].decode(reader);
                } else {
                    reader.skip();
                }
            }
            // The unknown fields returned here are discarded in this stub, whereas messages
            // generated by Wire keep them as unknownFields.
            reader.endMessageAndGetUnknownFields(token);
            return create.apply(values);
        }

        @Override
        public int encodedSize(M value) {
            // In this stub, sizing and encoding always throw, whereas Wire-generated adapters
            // encode their messages.
            throw new UnsupportedOperationException("decode only");
        }

        @Override
        public void encode(ProtoWriter writer, M value) {
            throw new UnsupportedOperationException("decode only");
        }

        @Override
        public M redact(M value) {
            return value;
        }
    }
}
