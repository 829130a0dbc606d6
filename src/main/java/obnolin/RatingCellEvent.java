/*
 * Draws a rectangle outline around a PDF cell on the table's line canvas, in the template rating
 * colour. It then resets the stroke colour so later lines keep their default.
 */
package obnolin;

import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPCellEvent;
import com.lowagie.text.pdf.PdfPTable;

public class RatingCellEvent implements PdfPCellEvent
{
    public void cellLayout(PdfPCell cell, Rectangle rect, PdfContentByte[] canvas)
    {
        float left = rect.getLeft();
        float right = rect.getRight();
        float top = rect.getTop();
        float bottom = rect.getBottom();
        float offset = 0;

        // Only the sides are inset, since offset is 0: a cell from 100 to 200 with spacing 10
        // gives a box from 110 to 190, 80 wide.
        left += HomeInspectorFrame.templateInfo.getRatingSpacing();
        right -= HomeInspectorFrame.templateInfo.getRatingSpacing();
        top -= offset;
        bottom += offset;

        PdfContentByte lineCanvas = canvas[PdfPTable.LINECANVAS]; //line canvas
        lineCanvas.setColorStroke(HomeInspectorFrame.templateInfo.getRatingColor());
        lineCanvas.rectangle(left, top, right - left, bottom - top);
        lineCanvas.stroke();
        lineCanvas.resetRGBColorStroke();

    }
}
