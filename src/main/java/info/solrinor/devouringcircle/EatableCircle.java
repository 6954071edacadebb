/*
 * Spawns a red circle on one of four sides of the drawing area, aims it at the head's position at
 * that moment, then moves it in a straight line and redraws it on each update. The speed is shared
 * by every instance. incHard raises it and resetHard restores it, and a change only affects
 * circles spawned afterwards, because each circle copies its velocity at spawn time.
 */
package info.solrinor.devouringcircle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import info.solrinor.devouringcircle.screen.GameScreen;
import info.solrinor.game.CanvasObjet;

public class EatableCircle extends CanvasObjet {
   private static final int VELOCITY = 100;
   /**
    * Shared by all instances and 0 by default, so circles spawned before resetHard is first called
    * do not move.
    */
   private static float velocity;
   private static final float DELTA_INC_VELOCITY = 15f;
   private static final float RADIUS = 16.5f;

   /**
    * 25 degrees minus the angle, in degrees, whose tangent is this radius over HeadCircle.RADIUS.
    */
   public static final float REJECT_ANGLE = 25f - (float) Math.toDegrees(Math.atan(RADIUS / HeadCircle.RADIUS));

   public static final Paint paint = new Paint();
   private float velocityX, velocityY;
   public float angle;

   public boolean eating, need;
   public float x, y;

   public static void initPaint() {
      paint.setColor(Color.RED);
      paint.setStyle(Paint.Style.FILL);
      paint.setAntiAlias(true);
   }

   public EatableCircle(Canvas canvas) {
      super(canvas);
   }

   private float generateHorizontalPosition() {
      return ((float) Math.random() * 801f - RADIUS);
   }

   private float generateVerticalPosition() {
      return ((float) Math.random() * 1313f - RADIUS);
   }

   public int getRandomSide() {
      // Math.random() * 3.9 - 0.4 lies in [-0.4, 3.5), and rounding maps it to 0 to 3: 0 covers
      // 0.9 of that 3.9 span and each other side covers 1.
      return Math.round((float) Math.random() * 3.9f - 0.4f);
   }

   public void toStartPosition(boolean newGame) {
      int side;
      if (newGame) {
         // On a new game the bottom side (2) is redrawn until another side comes up.
         do {
            side = getRandomSide();
         } while (side == 2);
      } else {
         side = getRandomSide();
      }
      toStartPosition(side);
   }

   private void toStartPosition(int side) {
      eating = false;
      need = true;

      // 0 - top, 1 - right, 2 - bottom, 3 - left
      switch (side) {
         case 0:
            x = generateHorizontalPosition();
            y = -RADIUS;
            break;
         case 1:
            // Same as the exclusive upper end of generateHorizontalPosition's range, since 801 -
            // 16.5 = 784.5.
            x = 784.5f;
            y = generateVerticalPosition();
            break;
         case 2:
            x = generateHorizontalPosition();
            y = 1296.5f;
            break;
         case 3:
            x = -RADIUS;
            y = generateVerticalPosition();
            break;
      }
      redraw();
      // Aims once at the head's current position and never re-aims, so the circle does not follow
      // a moving head.
      double angle = Math.atan2(GameScreen.getHead().getY() - y, GameScreen.getHead().getX() - x);

      // Speed is 80% to 100% of the shared value, for example 80 to 100 when it is 100.
      float velocity = EatableCircle.velocity * 0.8f + (float) Math.random() * EatableCircle.velocity * 0.2f;

      this.velocityX = (float) Math.cos(angle) * velocity;
      this.velocityY = (float) Math.sin(angle) * velocity;
      // Converts the direction to degrees clockwise from +y: straight down (atan2 of 90°) gives 0
      // and straight right gives 90.
      this.angle = 90 - (float) Math.toDegrees(angle);
   }

   private void redraw() {
      canvas.drawCircle(x, y, RADIUS, paint);
   }


   @Override
   public void update(float deltaTime) {
      // Moves in proportion to elapsed time: velocityX 100 and deltaTime 0.016 move x by 1.6.
      x += velocityX * deltaTime;
      y += velocityY * deltaTime;
      redraw();
   }


   public static void incHard() {
      // Two calls after resetHard give 130.
      velocity += DELTA_INC_VELOCITY;
   }

   public static void resetHard() {
      velocity = VELOCITY;
   }

   public void stopMoving() {
      // Position stays fixed, and update keeps redrawing the circle in place.
      velocityX = velocityY = 0;
   }
}
