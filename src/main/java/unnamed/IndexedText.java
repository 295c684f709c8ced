/*
 * Pairs an integer index with a text string.
 */
package unnamed;

class IndexedText {

int index;
String text;

IndexedText (int index, String text) {
  this.index = index;
  this.text = text;
  }

}
