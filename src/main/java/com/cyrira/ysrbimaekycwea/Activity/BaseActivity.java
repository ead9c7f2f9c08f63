/*
 * Empty AppCompatActivity subclass available as a shared activity parent.
 */
package com.cyrira.ysrbimaekycwea.Activity;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity{
}
