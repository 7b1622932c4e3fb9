/*
 * Renders a heading string through Material Text with shared defaults: black, start-aligned,
 * normal weight, one line, ellipsis on overflow, plus 8dp horizontal padding.
 * HeadingTextCompoWithLeadingIcon currently passes the same arguments to the same Text call, so
 * both draw identical output. Callers must always supply text and fontSize.
 */
package com.fenriria.geokrishi.partner.features.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun HeadingTextCompo(
    text:String,
    fontSize:TextUnit,
    modifier: Modifier=Modifier,
    align: TextAlign=TextAlign.Start,
    color:Color=Color.Black,
    maxLines:Int=1,
    fontWeight: FontWeight? = FontWeight.Normal
){
    // The padding is chained after the caller's modifier, so any size or background set by the
    // caller also covers the 8dp gap. With maxLines 1, a title longer than the width is cut and
    // ends in an ellipsis.
    Text(
        text=text,
        modifier=modifier.padding(horizontal=8.dp),
        color=color,
        fontSize=fontSize,
        fontWeight=fontWeight,
        textAlign=align,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}

@Composable
fun HeadingTextCompoWithLeadingIcon(
    text:String,
    fontSize:TextUnit,
    modifier: Modifier=Modifier,
    align: TextAlign=TextAlign.Start,
    color:Color=Color.Black,
    maxLines:Int=1,
    fontWeight: FontWeight? = FontWeight.Normal
){
    // A null fontWeight makes Text use the weight from its text style instead of Normal.
    Text(
        text=text,
        modifier=modifier.padding(horizontal=8.dp),
        color=color,
        fontSize=fontSize,
        fontWeight=fontWeight,
        textAlign=align,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewHeading(){
    // The preview uses 32sp on a white background and leaves colour, weight and maxLines at their
    // defaults.
    HeadingTextCompo(text = "Heading",
        fontSize =32.sp,
        modifier = Modifier,
        align = TextAlign.Start)
}
