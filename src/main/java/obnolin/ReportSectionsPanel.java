/*
 * Shows every report area plus one summary row in an editable table of name, font, print flag,
 * border colour, header background and header font colour, with buttons to reorder areas and to
 * reset or match their colours. The table model reads and writes straight through to the shared
 * AreaMenuData list and the template info, keeping no copy. The summary row sits first or last
 * according to getSummaryAtEnd, and the model, tooltip handler, buttons and swapRows all convert
 * table rows to area indices by that same rule.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class ReportSectionsPanel extends JPanel {

  JTable table;
  TableModel tableModel;

  public ReportSectionsPanel() {

      // The model has getAreaCount() + 1 rows. With the summary at the top, table row r shows area
      // r - 1; with it at the end, row r shows area r and the summary is the last row. For three
      // areas, row 2 is area 1 in the first case and area 2 in the second, and the summary is row
      // 0 or row 3.
      tableModel = new AbstractTableModel() {


                  public int getColumnCount() {
                      return 6;
                  }

                  public int getRowCount() {

                      return AreaMenuData.getAreaCount() +1;

                  }
                  // The class of the value in row 0 picks the renderer and editor for the whole
                  // column. Color columns get the colour cell editor, FontInfo the font editor,
                  // and the Boolean print column JTable's check box, so every row must hold the
                  // same type in a given column.
                  public Class getColumnClass(int col){
                      System.out.println("Column: " + col);
                        return getValueAt(0,col).getClass();
                 }

                  public String getColumnName(int col) {
                      if(col == 0)
                          return ("<html><center>Section Name</center></html>");
                      else if (col ==1)
                          return ("<html><center>Section Font</center></html>");
                      else if(col==2)
                          return ("<html><center>Print</center></html>");
                      else if (col ==3)
                          return ("<html><center>Border</center></html>");
                      else if (col ==4)
                          return ("<html><center>Header Background</center></html>");
                      else if (col ==5)
                          return ("<html><center>Header Font</center></html>");
                      else return "";

                  }

                  // Users cannot edit the name column; it changes only when swapRows calls
                  // setValueAt directly on the model.
                  public boolean isCellEditable(int row, int col) {
                      if(col==0)
                          return false;
                    else return true;

                  }

                  public Object getValueAt(int row, int col) {
                      // && binds tighter than ||, so this matches the summary row: the last row
                      // when the summary is at the end, or row 0 when it comes first.
                      if(row ==AreaMenuData.getAreaCount() && HomeInspectorFrame.templateInfo.getSummaryAtEnd() || row == 0 && !HomeInspectorFrame.templateInfo.getSummaryAtEnd()) {
                          if(col == 0)
                               return (HomeInspectorFrame.templateInfo.getSummaryTitle());
                           else if (col ==1)
                               return (HomeInspectorFrame.templateInfo.getSummaryFont());
                          else if (col == 2)
                               return (new Boolean(HomeInspectorFrame.templateInfo.getPrintSummary()));
                          else if (col == 3)
                               return (HomeInspectorFrame.templateInfo.getSummaryBorderColor());
                          else if (col == 4)
                               return (HomeInspectorFrame.templateInfo.getSummaryBackgroundColor());
                          else if (col == 5)
                               return (HomeInspectorFrame.templateInfo.getSummaryHeaderFontColor());


                      }else {
                          // Shift the table row down to an area index when the summary occupies
                          // row 0.
                          if(!HomeInspectorFrame.templateInfo.getSummaryAtEnd())
                             row--;
                          if(col == 0)
                               return (AreaMenuData.getArea(row).getTitle());

                             else if (col ==1)
                               return (AreaMenuData.getArea(row).getSectionFont());
                          else if (col ==2)
                               return (new Boolean(AreaMenuData.getArea(row).isPrinted()));
                          else if (col == 3)
                               return (AreaMenuData.getArea(row).getBorderColor());
                          else if (col == 4)
                               return (AreaMenuData.getArea(row).getHeaderBackgroundColor());
                          else if (col == 5)
                               return (AreaMenuData.getArea(row).getHeaderFontColor());
                      }
                     // Reached only for a column outside 0 to 5.
                     return "";
                  }

                  // Writes go to the template info for the summary row, or to the area object for
                  // other rows. A single cell-update event then repaints the cell.
                  public void setValueAt(Object value, int row, int col){
                      if(row ==AreaMenuData.getAreaCount() && HomeInspectorFrame.templateInfo.getSummaryAtEnd() || row == 0 && !HomeInspectorFrame.templateInfo.getSummaryAtEnd()) {
                          // Column 0 has no case here, so the summary title cannot be changed
                          // through the table.
                          if(col == 1)
                               HomeInspectorFrame.templateInfo.setSummaryFont((FontInfo)value);
                          else if (col == 2)
                              HomeInspectorFrame.templateInfo.setPrintSummary((Boolean)value);
                          else if (col == 3)
                              HomeInspectorFrame.templateInfo.setSummaryBorderColor((Color) value);
                          else if (col == 4)
                              HomeInspectorFrame.templateInfo.setSummaryBackgroundColor((Color) value);
                          else if (col == 5)
                              HomeInspectorFrame.templateInfo.setSummaryHeaderFontColor((Color) value);

                      } else {

                                  if(!HomeInspectorFrame.templateInfo.getSummaryAtEnd())
                                       row--;
                                  // Column 0 takes a whole AreaMenuData and stores it at this
                                  // index; swapRows uses this to exchange two areas.
                                  if(col == 0)
                                       AreaMenuData.setArea(row,(AreaMenuData)value);

                                  if (col ==1)
                                      AreaMenuData.getArea(row).setSectionFont((FontInfo)value);
                                  if (col == 2)
                                      AreaMenuData.getArea(row).setPrinted(((Boolean)value).booleanValue());

                                  if (col == 3)
                                      AreaMenuData.getArea(row).setBorderColor((Color) value);
                                  if (col == 4)
                                      AreaMenuData.getArea(row).setHeaderBackgroundColor((Color) value);
                                  if(col == 5)
                                      AreaMenuData.getArea(row).setHeaderFontColor((Color)value);

                                  // Restore the table row so the update event names the cell that
                                  // was edited, not the one above it.
                                  if(!HomeInspectorFrame.templateInfo.getSummaryAtEnd())
                                       row++; //back to the table row for the update event
                          }
                      fireTableCellUpdated(row, col);
                   }


        };
      table = new JTable(tableModel);
      JScrollPane scrollPanel = new JScrollPane(table);

      // Renderers and editors are keyed by class, matching the types getColumnClass reports from
      // row 0.
      table.setDefaultRenderer(Color.class, new ColorCellRenderer(true));
      table.setDefaultEditor(Color.class, new ColorEditor());

      table.setDefaultRenderer(FontInfo.class, new FontRenderer(true));
      table.setDefaultEditor(FontInfo.class, new FontEditor());

      // Columns 0, 1, 3 and 4 are capped at 100 pixels and the print column at 75; column 5 has no
      // limit and takes any spare width.
      table.getColumnModel().getColumn(0).setPreferredWidth(100);
      table.getColumnModel().getColumn(0).setMaxWidth(100);
      table.getColumnModel().getColumn(1).setPreferredWidth(100);
      table.getColumnModel().getColumn(1).setMaxWidth(100);
      table.getColumnModel().getColumn(2).setMaxWidth(75);
      table.getColumnModel().getColumn(2).setPreferredWidth(75);
      table.getColumnModel().getColumn(3).setMaxWidth(100);
      table.getColumnModel().getColumn(3).setPreferredWidth(100);
      table.getColumnModel().getColumn(4).setMaxWidth(100);
      table.getColumnModel().getColumn(4).setPreferredWidth(100);

      JLabel topLabel = new JLabel("<html><center>Place a checkmark next to each section you want to appear on your clients report<br> You can click on a name in the 1st column and then use the up and down button to change the order the sections appear in your report<br>Click on any of the names in the 2nd column to change their font, size and color</center></html>", SwingConstants.CENTER);

      table.addMouseMotionListener(    new MouseMotionAdapter() {
                public void mouseMoved(MouseEvent e) {
                     // Only the name and font columns get a tooltip. It shows the full area title
                     // of the hovered row, after the same row-to-area shift the model uses.
                     if(table.columnAtPoint(e.getPoint())<2) {
                         if(!HomeInspectorFrame.templateInfo.getSummaryAtEnd() && table.rowAtPoint(e.getPoint())>0) {
                             table.setToolTipText(AreaMenuData.getArea(table.rowAtPoint(e.getPoint())-1).getTitle()); //get Tool Tip Text for each cell
                             super.mouseMoved(e);
                         }else if (HomeInspectorFrame.templateInfo.getSummaryAtEnd() && table.rowAtPoint(e.getPoint())<AreaMenuData.getAreaCount()){
                             table.setToolTipText(AreaMenuData.getArea(table.rowAtPoint(e.getPoint())).getTitle()); //get Tool Tip Text for each cell
                             super.mouseMoved(e);
                            }
                         else table.setToolTipText(""); //the summary row has no area title

                     }
                     else table.setToolTipText(""); //outside the name and font columns, clear the tooltip
                 }
             });

     this.setLayout(new BorderLayout());
     Box buttonPanel = new Box(BoxLayout.Y_AXIS);//vertical box on the east side
     JButton moveUpButton = new JButton("Move Up");
     moveUpButton.addActionListener(buttonListener);
     JButton moveDownButton = new JButton("Move Down");
     moveDownButton.addActionListener(buttonListener);
     JButton resetColorsButton = new JButton("Reset Colors");
     resetColorsButton.setToolTipText("Resest all the colors back to the default colors chosen in the formatting menu under Report Settings->Formatting");
     resetColorsButton.addActionListener(buttonListener);
     JButton matchColorsButton = new JButton("Match Colors");
     matchColorsButton.setToolTipText("Sets each header background color to match the corresponding border color");
     matchColorsButton.addActionListener(buttonListener);

     buttonPanel.add(moveUpButton);
     buttonPanel.add(moveDownButton);
     buttonPanel.add(new JLabel("     "));
     buttonPanel.add(resetColorsButton);
     buttonPanel.add(matchColorsButton);

     this.add(topLabel, BorderLayout.NORTH);
     this.add(scrollPanel, BorderLayout.CENTER);
     this.add(buttonPanel, BorderLayout.EAST);

   }

     /**
      * Field initializers run before the constructor body, so this listener already exists when
      * the constructor attaches it to the four buttons. It tells the buttons apart by their label
      * text, so renaming a label stops that button's action.
      */
     public ActionListener buttonListener= new ActionListener() {
         public void actionPerformed(ActionEvent e) {
         try {

             if (((JButton) e.getSource()).getText().equals("Move Up")) {
                 // Row 0 is the summary and row 1 the first area, so only rows above 1 can move
                 // up. swapRows takes area indices, hence the minus one: selecting row 3 swaps
                 // areas 2 and 1. The selection is still row 3 after the swap, so row 2 is then
                 // selected.
                 if (!HomeInspectorFrame.templateInfo.getSummaryAtEnd() && table.getSelectedRow()>1)
                 {
                     System.out.println("Selected Row: " + (table.getSelectedRow()-1) + " , swap with: " + (table.getSelectedRow() - 2));
                     swapRows(table.getSelectedRow()-1, (table.getSelectedRow() - 2));
                     table.setRowSelectionInterval(table.getSelectedRow()-1, table.getSelectedRow()-1);
                     System.out.println("Move up");
                     }
                 else if(HomeInspectorFrame.templateInfo.getSummaryAtEnd() && table.getSelectedRow()<AreaMenuData.getAreaCount() && table.getSelectedRow()>0)
                 {
                     // With the summary last, table rows equal area indices, and rows from 1 up
                     // to, but not including, the summary row can move up.
                     System.out.println("Selected Row: " + (table.getSelectedRow()) + " , swap with: " + (table.getSelectedRow() - 1));
                     swapRows((table.getSelectedRow()), (table.getSelectedRow() - 1));
                     table.setRowSelectionInterval(table.getSelectedRow()-1, table.getSelectedRow()-1);
                     System.out.println("Move up2");
                           }
             }

             else if (((JButton) e.getSource()).getText().equals("Move Down")) {
                 // With the summary first, area rows 1 to getAreaCount() - 1 can move down. For
                 // three areas, selecting row 2 swaps areas 1 and 2 and then selects row 3.
                 if(!HomeInspectorFrame.templateInfo.getSummaryAtEnd()&& table.getSelectedRow()<AreaMenuData.getAreaCount() && table.getSelectedRow()>0)
                 {
                     swapRows(table.getSelectedRow()-1, (table.getSelectedRow()));
                     table.setRowSelectionInterval(table.getSelectedRow()+1, table.getSelectedRow()+1);
                     System.out.println("Move Down");
                 }
                 else if(HomeInspectorFrame.templateInfo.getSummaryAtEnd()&& table.getSelectedRow()<AreaMenuData.getAreaCount()-1)
                    {
                        // With the summary last, the final area, row getAreaCount() - 1, is
                        // excluded because the next row is the summary.
                        swapRows(table.getSelectedRow(), (table.getSelectedRow()+1));
                        table.setRowSelectionInterval(table.getSelectedRow()+1, table.getSelectedRow()+1);
                        System.out.println("Move Down");
                     }

             }

             else if (((JButton) e.getSource()).getText().equals("Reset Colors")) {

                 // Sets the border, header background and header font colours of every row,
                 // summary included, to the template defaults. It writes through table.setValueAt,
                 // which reaches the model's setValueAt and its row shift.
                 if(!HomeInspectorFrame.templateInfo.summaryAtEnd) //if not at end
                     { // BORDER             //HEADER BACKGROUND     //HEADOERFONT
                     table.setValueAt(HomeInspectorFrame.templateInfo.getBorderColor(),0,3);
                     table.setValueAt(HomeInspectorFrame.templateInfo.getHeaderBackgroundColor(),0,4);
                     table.setValueAt(HomeInspectorFrame.templateInfo.getHeaderFontColor(),0,5);

                     for(int i=0; i<AreaMenuData.getAreaCount(); i++)
                       {
                           table.setValueAt(HomeInspectorFrame.templateInfo.getBorderColor(),i+1,3);
                           table.setValueAt(HomeInspectorFrame.templateInfo.getHeaderBackgroundColor(),i+1,4);
                           table.setValueAt(HomeInspectorFrame.templateInfo.getHeaderFontColor(),i+1,5);
                        }
                 }

                 else
                 {
                     for(int i=0; i<AreaMenuData.getAreaCount(); i++)
                       {
                           table.setValueAt(HomeInspectorFrame.templateInfo.getBorderColor(),i,3);
                           table.setValueAt(HomeInspectorFrame.templateInfo.getHeaderBackgroundColor(),i,4);
                           table.setValueAt(HomeInspectorFrame.templateInfo.getHeaderFontColor(),i,5);
                        }
                     table.setValueAt(HomeInspectorFrame.templateInfo.getBorderColor(),AreaMenuData.getAreaCount(),3);
                     table.setValueAt(HomeInspectorFrame.templateInfo.getHeaderBackgroundColor(),AreaMenuData.getAreaCount(),4);
                     table.setValueAt(HomeInspectorFrame.templateInfo.getHeaderFontColor(),AreaMenuData.getAreaCount(),5);
                 }
                 // Repaint the table after the batch of writes.
                 table.validate();
                 table.updateUI();

             }else if (((JButton) e.getSource()).getText().equals("Match Colors")) {

                 // Sets each border colour to that row's current header background colour, and the
                 // summary border to the summary background colour.
                 if(!HomeInspectorFrame.templateInfo.summaryAtEnd) //if not at end
                     {
                         table.setValueAt(HomeInspectorFrame.templateInfo.getSummaryBackgroundColor(),0,3);
                         for(int i=0; i<AreaMenuData.getAreaCount(); i++)
                           {
                               table.setValueAt((AreaMenuData.getArea(i).getHeaderBackgroundColor()),i+1,3);
                            }
                     }

                     else
                 {
                     for(int i=0; i<AreaMenuData.getAreaCount(); i++)
                       {
                           table.setValueAt((AreaMenuData.getArea(i).getHeaderBackgroundColor()),i,3);

                        }
                     table.setValueAt(HomeInspectorFrame.templateInfo.getSummaryBackgroundColor(),AreaMenuData.getAreaCount(),3);

                 }
                 table.validate();
                 table.updateUI();

             }

         } catch (Exception exc) {
             // Any failure is printed and the rest of the action is skipped; writes already made
             // stay in effect.
             System.out.println("Error");
             exc.printStackTrace();
           }

       }

     };

        /**
         * row1 and row2 are area indices, not table rows. The area at row2 is saved first because
         * the first write replaces that slot; without it, both slots would hold the same area.
         * Each index gets one added when the summary is first, because the model's setValueAt
         * subtracts it again.
         */
        public void swapRows(int row1, int row2){
            AreaMenuData toReplace = AreaMenuData.getArea(row2);
            if(!HomeInspectorFrame.templateInfo.getSummaryAtEnd() ) { //if not at end
                // Example with the summary first: swapRows(2, 1) writes area 2 to table row 2,
                // which stores it at index 1. It then writes the saved area 1 to table row 3,
                // which stores it at index 2.
                table.getModel().setValueAt(AreaMenuData.getArea(row1), row2+1, 0);
                table.getModel().setValueAt(toReplace, row1 +1, 0);

            } else{
                   table.getModel().setValueAt(AreaMenuData.getArea(row1), row2, 0);
                   table.getModel().setValueAt(toReplace, row1, 0);

              }

        }

 }
