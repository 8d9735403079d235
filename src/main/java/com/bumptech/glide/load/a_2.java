package com.bumptech.glide.load;

import buffers.BufferHolder;

import pools.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import streams.MarkableStream;

public final class a_2 {
   /**
    * Asks the parsers in list order for an orientation. The first result other than -1 wins. A
    * null stream or no match returns -1.
    */
   public static int a(ArrayList parsers, InputStream stream, ByteArrayPool pool) throws IOException {
      int orientation = -1;
      if (stream == null) {
         return -1;
      }

      // Every parser must start from the same byte, so a stream without mark support is wrapped.
      if (!stream.markSupported()) {
         stream = new MarkableStream(stream, pool);
      }

      // A parser may read up to 5242880 bytes (5 MiB) before the reset. Reading further can make
      // reset fail.
      stream.mark(5242880);
      int size = parsers.size();
      for (int index = 0; index < size; index++) {
         ImageHeaderParser parser = (ImageHeaderParser)parsers.get(index);
         int result;
         try {
            result = parser.c(stream, pool);
         } finally {
            // The reset is in finally, so the next parser and the caller start at the mark even
            // when a parser throws.
            stream.reset();
         }

         if (result != -1) {
            orientation = result;
            break;
         }
      }

      return orientation;
   }

   /**
    * Same first-match scan as a, but for the image type. The result is UNKNOWN for a null stream
    * or when no parser recognises it.
    */
   public static ImageHeaderParser.ImageType b(ArrayList parsers, InputStream stream, ByteArrayPool pool) throws IOException {
      if (stream == null) {
         return ImageHeaderParser.ImageType.UNKNOWN;
      }

      if (!stream.markSupported()) {
         stream = new MarkableStream(stream, pool);
      }

      stream.mark(5242880);
      int size = parsers.size();
      ImageHeaderParser.ImageType type;
      for (int index = 0; index < size; index++) {
         ImageHeaderParser parser = (ImageHeaderParser)parsers.get(index);
         try {
            type = parser.b(stream);
         } finally {
            stream.reset();
         }

         if (type != ImageHeaderParser.ImageType.UNKNOWN) {
            return type;
         }
      }

      type = ImageHeaderParser.ImageType.UNKNOWN;
      return type;
   }

   /**
    * In the ByteBuffer variant no mark is needed. The position goes back to 0 after every parser.
    */
   public static ImageHeaderParser.ImageType c(ArrayList parsers, ByteBuffer buffer) throws IOException {
      if (buffer == null) {
         return ImageHeaderParser.ImageType.UNKNOWN;
      }

      int size = parsers.size();
      ImageHeaderParser.ImageType type;
      for (int index = 0; index < size; index++) {
         ImageHeaderParser parser = (ImageHeaderParser)parsers.get(index);
         try {
            type = parser.a(buffer);
         } finally {
            AtomicReference tempRef = BufferHolder.tempRef;
            // rewind so the next parser reads from the start
            ByteBuffer rewound = (ByteBuffer)((Buffer)buffer).position(0);
         }

         if (type != ImageHeaderParser.ImageType.UNKNOWN) {
            return type;
         }
      }

      type = ImageHeaderParser.ImageType.UNKNOWN;
      return type;
   }
}
