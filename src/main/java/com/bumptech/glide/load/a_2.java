/*
 * Asks a list of image header parsers, in list order, for an image's orientation or type, and
 * returns the first answer that is not the "unknown" value. The stream variants wrap a stream
 * without mark support in a pooled RecyclableBufferedInputStream. They mark it once and reset it
 * after every parser, so each parser reads from the same start. The ByteBuffer variant rewinds the
 * buffer instead. A null input gives -1 or UNKNOWN without consulting any parser.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class a_2 {
   public static int a(ArrayList parsers, InputStream stream, ArrayPool pool) throws IOException {
      int orientation = -1;
      if (stream == null) {
         return -1;
      }

      if (!stream.markSupported()) {
         // Mark and reset are required below, so a stream that cannot mark is replaced by a
         // buffered wrapper drawing its buffer from the pool.
         stream = new RecyclableBufferedInputStream(stream, pool);
      }

      // The read limit is 5 MiB (5 × 1024 × 1024). Under the InputStream contract, reset may fail
      // if a parser reads past this many bytes.
      stream.mark(5242880);
      int size = parsers.size();
      for (int index = 0; index < size; index++) {
         ImageHeaderParser parser = (ImageHeaderParser)parsers.get(index);
         int result;
         try {
            result = parser.getOrientation(stream, pool);
         } finally {
            // Resetting in finally puts the stream back at the mark even when a parser throws,
            // before the exception propagates.
            stream.reset();
         }

         // A result of -1 means this parser could not tell, so the next one is tried. The first
         // other value wins, and later parsers are skipped.
         if (result != -1) {
            orientation = result;
            break;
         }
      }

      return orientation;
   }

   public static ImageHeaderParser.ImageType b(ArrayList parsers, InputStream stream, ArrayPool pool) throws IOException {
      if (stream == null) {
         return ImageHeaderParser.ImageType.UNKNOWN;
      }

      if (!stream.markSupported()) {
         stream = new RecyclableBufferedInputStream(stream, pool);
      }

      stream.mark(5242880);
      int size = parsers.size();
      ImageHeaderParser.ImageType type;
      for (int index = 0; index < size; index++) {
         ImageHeaderParser parser = (ImageHeaderParser)parsers.get(index);
         try {
            type = parser.getType(stream);
         } finally {
            stream.reset();
         }

         // UNKNOWN means this parser could not tell, so the next one is tried. An empty list falls
         // through to UNKNOWN.
         if (type != ImageHeaderParser.ImageType.UNKNOWN) {
            return type;
         }
      }

      type = ImageHeaderParser.ImageType.UNKNOWN;
      return type;
   }

   public static ImageHeaderParser.ImageType c(ArrayList parsers, ByteBuffer buffer) throws IOException {
      if (buffer == null) {
         return ImageHeaderParser.ImageType.UNKNOWN;
      }

      int size = parsers.size();
      ImageHeaderParser.ImageType type;
      for (int index = 0; index < size; index++) {
         ImageHeaderParser parser = (ImageHeaderParser)parsers.get(index);
         try {
            type = parser.getType(buffer);
         } finally {
            // rewind so the next parser reads from the start
            ByteBufferUtil.rewind(buffer);
         }

         if (type != ImageHeaderParser.ImageType.UNKNOWN) {
            return type;
         }
      }

      type = ImageHeaderParser.ImageType.UNKNOWN;
      return type;
   }
}
