package com.lanbevio.imdevil.moregame;

/**
 * The "more games" page that MainActivity.ShowNet starts: BuyActivity, which reads the same
 * "English" extra and shows BuyView.
 */
public class MoreGameActivity extends BuyActivity
{
}
