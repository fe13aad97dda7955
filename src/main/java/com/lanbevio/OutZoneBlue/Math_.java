/*
 * Integer trigonometry for polar offsets: getHypotenuseX and getHypotenuseY turn a whole-degree
 * angle and a radius into a coordinate offset from a given origin. They use sine and cosine tables
 * scaled by 100000. Angles are folded into the first quadrant by symmetry, exact axis angles get
 * fixed values, and the table value is multiplied by r and divided by 100000 before the origin is
 * added. Y grows with sin, so 90 degrees gives y + r.
 */
package com.lanbevio.OutZoneBlue;

public class Math_ {
    // sin/cos of 1..89 degrees, scaled by 100000
    public int [] sin_Data = {1745, 3489, 5233 ,6975 ,8715
            ,10452 ,12186 ,13917 ,15643 ,17364
            ,19080 ,20791 ,22495 ,24192 ,25881
            ,27563 ,29237 ,30901 ,32556 ,34202
            ,35836 ,37460 ,39073 ,40673 ,42261
            ,43837 ,45399 ,46947 ,48480 ,49999
            ,51503 ,52991 ,54463 ,55919 ,57357
            ,58778 ,60181 ,61566 ,62932 ,64278
            ,65605 ,66913 ,68199 ,69465 ,70710
            ,71933 ,73135 ,74314 ,75470 ,76604
            ,77714 ,78801 ,79863 ,80901 ,81915
            ,82903 ,83867 ,84804 ,85716 ,86602
            ,87461 ,88294 ,89100 ,89879 ,90630
            ,91354 ,92050 ,92718 ,93358 ,93969
            ,94551 ,95105 ,95630 ,96126 ,96592
            ,97029 ,97437 ,97814 ,98162 ,98480
            ,98768 ,99026 ,99254 ,99452 ,99619
            ,99756 ,99862 ,99939 ,99984};
    /**
     * cos_Data[k] is cos(k+1 degrees), the sin table read backwards, so index 59 (cos 60) is
     * exactly 50000.
     */
    public int [] cos_Data = {	99984 ,99939 ,99862 ,99756 ,99619
            ,99452 ,99254 ,99026 ,98768 ,98480
            ,98162 ,97814, 97437  ,97029 ,96592
            ,96126 , 95630 , 95105 , 94551 ,93969
            ,93358 , 92718 , 92050 , 91354 ,90630
            ,89879 , 89100 , 88294 , 87461 ,86602
            ,85716 , 84804 , 83867 , 82903 ,81915
            ,80901 , 79863 , 78801 , 77714 ,76604
            ,75470 , 74314 , 73135 , 71933 ,70710
            ,69465 , 68199 , 66913 , 65605 ,64278
            ,62932 , 61566 , 60181 , 58778 ,57357
            ,55919 , 54463 , 52991 , 51503 ,50000
            ,48480 , 46947 , 45399 , 43837 ,42261
            ,40673 , 39073 , 37460 , 35836 ,34202
            ,32556 , 30901 , 29237 , 27563 ,25881
            ,24192 , 22495 , 20791 , 19080 ,17364
            ,15643 , 13917 , 12186 , 10452 ,8715
            ,6975 , 5233 , 3489 , 1745 };
    public int getHypotenuseX(int Angle,int r,int x)
    {
        // Only one wrap of 360 is applied, so the angle must lie within -360..720 for the lookups
        // to stay inside the 89-entry tables.
        if( Angle  < 0  )
        {
            Angle+=360;
        }

        if( Angle  > 360 )
        {
            Angle-=360;
        }
        int ResultValue;
        if( Angle == 90 || Angle == 270 )
        {
            ResultValue = 0;
        }
        else if( Angle == 180 )
        {
            ResultValue = -100000;
        }
        else if( Angle == 360 || Angle == 0 )
        {
            ResultValue = 100000;
        }
        else if( (Angle >=91) && (Angle <=179) )
        {
            // Example: Angle 120 reads cos_Data[59] = 50000 and negates it; with r 10 and x 0, the
            // result is -5.
            ResultValue = -cos_Data[180-Angle-1];
        }
        else if( (Angle >=181) && (Angle <= 269) )
        {
            ResultValue  = -cos_Data[Angle - 180 - 1];
        }
        else if( (Angle >= 271) && (Angle <=359) )
        {
            ResultValue = cos_Data[360-Angle-1];
        }
        else
        {
            // Only 1..89 remains here, read directly from the table.
            ResultValue  = cos_Data[Angle-1];
        }

        // Multiplying before dividing keeps precision, but a radius above about 21474 in size
        // overflows int.
        return ResultValue*r/100000 + x;
    }

    // Degrees
    public int getHypotenuseY(int Angle,int r,int y)
    {
        if(Angle<0)
        {
            Angle+=360;
        }
        if(Angle>360)
        {
            Angle-=360;
        }
        int ResultValue;
        // Angles on the x axis have no vertical part, so their exact 0 skips the table.
        if( (Angle ==0)||(Angle==360)||(Angle ==180) )
        {
            ResultValue = 0;
        }
        else if( Angle == 90)
        {
            ResultValue = 100000;
        }
        else if( Angle == 270 )
        {
            ResultValue = -100000;
        }
        else if( (Angle >=91) && (Angle <=179) )
        {
            // sin(180 - a) equals sin a. Example: Angle 150 reads sin_Data[29] = 49999; with r
            // 100, the result is y + 49.
            ResultValue= sin_Data[180-Angle-1];
        }
        else if( (Angle >=181) && (Angle <=269) )
        {
            ResultValue  = -sin_Data[Angle - 180-1];
        }
        else if( (Angle >=271) && (Angle <=359) )
        {
            // The fourth quadrant mirrors the first with the sign flipped, so 300 reads sin 60
            // negated.
            ResultValue = -sin_Data[360-Angle-1];
        }
        else
        {
            ResultValue =  sin_Data[Angle-1];
        }
        // Integer division truncates toward zero, so small radii can lose a unit in either
        // direction.
        return ResultValue*r/100000 + y;
    }
}
