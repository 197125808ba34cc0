/*
 * Encodes the 9 by 10 board's squares as ints. 0 is empty, red pieces are 1 to 7, and black pieces
 * are the same types negated. So the sign gives the side and the absolute value gives the piece
 * type. The helpers read a piece int this way and map it to its display character.
 */
package com.norbelia.chinese.chess.model;

public final class ChessModelsKt {
   public static final int BOARD_COLS = 9;
   public static final int BOARD_ROWS = 10;
   /**
    * Equals BOARD_COLS times BOARD_ROWS, 9 × 10, and must change with them.
    */
   public static final int BOARD_SIZE = 90;
   public static final int PIECE_EMPTY = 0;
   public static final int R_KING = 1;
   public static final int R_ADVISOR = 2;
   public static final int R_ELEPHANT = 3;
   public static final int R_HORSE = 4;
   public static final int R_ROOK = 5;
   public static final int R_CANNON = 6;
   public static final int R_PAWN = 7;
   public static final int B_KING = -1;
   public static final int B_ADVISOR = -2;
   public static final int B_ELEPHANT = -3;
   public static final int B_HORSE = -4;
   public static final int B_ROOK = -5;
   public static final int B_CANNON = -6;
   public static final int B_PAWN = -7;
   public static final int SIDE_NONE = 0;
   public static final int SIDE_RED = 1;
   public static final int SIDE_BLACK = -1;

   /**
    * Strips the side, so -4 and 4 both give 4, the horse type.
    */
   public static final int getPieceBaseType(int $this$pieceBaseType) {
      return Math.abs($this$pieceBaseType);
   }

   /**
    * The sign of the piece int as SIDE_RED, SIDE_BLACK or SIDE_NONE: 5 gives 1, -6 gives -1 and 0
    * gives 0.
    */
   public static final int getPieceSide(int $this$pieceSide) {
      if ($this$pieceSide > 0) {
         return 1;
      } else {
         return $this$pieceSide < 0 ? -1 : 0;
      }
   }

   public static final String getPieceGlyph(int $this$pieceGlyph) {
      String glyph;
      switch ($this$pieceGlyph) {
         case -7:
            glyph = "卒";
            break;
         case -6:
            glyph = "砲";
            break;
         case -5:
            glyph = "車";
            break;
         case -4:
            glyph = "馬";
            break;
         case -3:
            glyph = "象";
            break;
         case -2:
            glyph = "士";
            break;
         case -1:
            glyph = "將";
            break;
         case 0:
         // Empty squares and any value outside -7 to 7 give the empty string, so an out-of-range
         // int draws no character.
         default:
            glyph = "";
            break;
         case 1:
            glyph = "帥";
            break;
         case 2:
            glyph = "仕";
            break;
         case 3:
            glyph = "相";
            break;
         case 4:
            glyph = "傌";
            break;
         case 5:
            glyph = "俥";
            break;
         case 6:
            glyph = "炮";
            break;
         case 7:
            glyph = "兵";
      }

      return glyph;
   }

   public static final boolean isRedPiece(int $this$isRedPiece) {
      return $this$isRedPiece > 0;
   }

   public static final boolean isBlackPiece(int $this$isBlackPiece) {
      return $this$isBlackPiece < 0;
   }
}
